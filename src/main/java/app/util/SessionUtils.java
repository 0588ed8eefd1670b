package app.util;

import settings.AnalyticsSettings;

/**
 * Sign-in state of the running app.
 */
public class SessionUtils {

    /**
     * True while a customer is known and the session has not been stopped.
     */
    public static boolean isLoggedIn() {
        return AnalyticsSettings.getInstance().isActive();
    }
}
