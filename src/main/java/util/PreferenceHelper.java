/*
 * Reads and writes the application's default SharedPreferences, fetched anew on each call, through
 * typed getters and putters keyed by plain strings. Each getter returns the stored value or a
 * fixed default, and each putter opens an editor, sets one key and applies it. setBoolean only
 * forwards to putBoolean, and getBoolean without a default passes false.
 */
package util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elretec.Valencia.core.app.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's one preference store: the application's default SharedPreferences. Missing keys give
 * false, 0 or null.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static SharedPreferences getPreferences() {
        // No instance is cached, so every method needs the application context to be available
        // when it runs.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
    }

    /**
     * True when the key is stored, whatever its value.
     */
    public static boolean hasFlag(String key) {
        return getPreferences().contains(key);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory value at once, so the next get sees it, and then writes to
        // disk in the background without reporting a failed write.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static int getInteger(String key) {
        // A key stored with another type, such as a string, makes getInt throw ClassCastException
        // rather than return 0.
        return getPreferences().getInt(key, 0);
    }

    public static void putInteger(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        // Putting null removes the key, so afterwards hasFlag gives false and getString gives
        // null.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Returns a copy, so the caller may change it; null when the key is not stored.
     */
    public static Set<String> getStringSet(String key) {
        Set<String> set = getPreferences().getStringSet(key, null);
        // The set SharedPreferences returns must not be changed, so callers get a HashSet copy
        // instead.
        return set == null ? null : new HashSet<>(set);
    }

    public static void putStringSet(String key, Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }
}
