package util;

import android.os.Build;

/**
 * Android version checks.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * True from Android 6.0, where dangerous permissions are asked for at run time.
     */
    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
