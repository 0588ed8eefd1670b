package storage;

import com.elretec.Valencia.core.app.BaseApplication;

import java.util.Set;

import util.PreferenceHelper;

/**
 * The session cookies kept from an earlier sign-in (preference "prefCookies"). Stored entries
 * mean the user signed in before.
 */
public class SessionStore {

    public static Set<String> getStoredEntries() {
        return PreferenceHelper.getStringSet("prefCookies");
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
