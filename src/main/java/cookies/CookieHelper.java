package cookies;

import android.webkit.CookieManager;

import java.util.Set;

import com.elretec.Valencia.core.model.RequestingModel;

/**
 * Removes stored session cookies from the web views' cookie store.
 */
public class CookieHelper {

    /**
     * Each entry is a Set-Cookie value ("name=value; Path=/; ..."): the cookie of that name is
     * expired for its Domain, or for the backend's URL when it names none.
     */
    public static void removeCookies(Set<String> cookies) {
        CookieManager manager = CookieManager.getInstance();
        for (String cookie : cookies) {
            String name = cookie.split(";", 2)[0].split("=", 2)[0].trim();
            manager.setCookie(domainOf(cookie), name + "=; Max-Age=0");
        }
        manager.flush();
    }

    private static String domainOf(String cookie) {
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && "domain".equalsIgnoreCase(pair[0])) {
                return pair[1].trim();
            }
        }
        return RequestingModel.baseUrl;
    }
}
