package app.helper;

import java.util.Set;

import storage.SessionStore;

/**
 * Sign-in state the authentication screens branch on.
 */
public class AccountState {

    /**
     * True while no session of an earlier sign-in is stored, so the backend does not know this
     * device yet.
     */
    public static boolean isRegistrationRequired() {
        Set<String> entries = SessionStore.getStoredEntries();
        return entries == null || entries.isEmpty();
    }
}
