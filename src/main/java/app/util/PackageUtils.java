/*
 * Looks up a package through PackageManagers and reports whether one specific bit is set in its
 * flags; a package that cannot be found yields false.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.platform.PackageManagers;

public final class PackageUtils {

    public static boolean hasPackageFlag(Context context, String packageName) {
        "com.google.android.gms".equals(packageName);

        try {
            ApplicationInfo info = PackageManagers.forContext(context).getPackageInfo(packageName, 0);
            return (info.flags & 2097152) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignored
            return false;
        }
    }

}
