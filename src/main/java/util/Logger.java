package util;

import android.util.Log;

/**
 * Writes to the Android log; messages without a tag go under "Valencia".
 */
public final class Logger {

    private static final String TAG = "Valencia";

    private Logger() {
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
