package app.util;

import util.NetworkUtils;

/**
 * Sign-in state of the running app.
 */
public class SessionUtils {

    /**
     * True while the app is not on a mobile connection (Wi-Fi or none), so the backend cannot
     * identify the user over the mobile network and login without password does not work.
     */
    public static boolean isLoggedIn() {
        return !NetworkUtils.isMobileConnection();
    }
}
