package preferences;

import java.util.HashSet;
import java.util.Set;

import util.PreferenceHelper;

/**
 * The session cookies sent with each request, kept under "prefCookies" (the key that
 * BaseApplication.clearCookies empties).
 */
public class CookiePreferences {

    private static final String KEY_COOKIES = "prefCookies";

    /**
     * A HashSet copy of the stored cookies, or null when none are stored.
     */
    public static Set< String > getCookies() {
        Set< String > cookies = PreferenceHelper.getStringSet( KEY_COOKIES );
        return cookies != null ? new HashSet<>( cookies ) : null;
    }

    public static void saveCookies( Set< String > cookies ) {
        PreferenceHelper.putStringSet( KEY_COOKIES, cookies );
    }
}
