package storage;

import com.elretec.Valencia.core.app.BaseApplication;

import java.util.Set;

import preferences.CookiePreferences;

/**
 * The session cookies kept from an earlier sign-in (CookiePreferences). Stored entries
 * mean the user signed in before.
 */
public class SessionStore {

    public static Set<String> getStoredEntries() {
        return CookiePreferences.getCookies();
    }

    /**
     * Removes the stored cookies from the cookie store and empties the set.
     */
    public static void clearStoredEntries() {
        BaseApplication.clearCookies();
    }

    /**
     * A new app version starts without the cookies of the previous one.
     */
    public static void resetForNewVersion() {
        clearStoredEntries();
    }
}
