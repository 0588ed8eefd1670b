package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app and the device kind, e.g. for the chat's pre-chat data.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * The version name of the installed app, or "" when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * "tablet" or "phone".
     */
    public static String getDeviceType() {
        return DeviceTypeUtils.isTablet() ? "tablet" : "phone";
    }
}
