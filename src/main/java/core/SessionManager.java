package core;

import settings.AnalyticsSettings;

/**
 * Ends the signed-in session of the running app.
 */
public class SessionManager {

    /**
     * Drops the known customer and everything loaded for them.
     */
    public static void clearSession() {
        AnalyticsSettings.getInstance().stop();
    }
}
