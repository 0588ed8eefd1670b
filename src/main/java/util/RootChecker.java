/*
 * Probes the device for root on every call, with no caching. isRooted runs three checks in a fixed
 * order and stops at the first hit: the build tags, the su file paths and then the package
 * lookups. The context is used only to reach the PackageManager for the last check.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted: a build signed with test keys, a su binary in one of the
 * usual places, or an installed root manager app.
 */
public class RootChecker {

    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sbin/su",
            "/sbin/su",
            "/su/bin/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/app/Superuser.apk"
    };

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "me.phh.superuser",
            "com.kingroot.kinguser",
            "com.kingo.root"
    };

    private final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        // The short circuit runs the cheap Build field check first and leaves the package manager
        // queries for last.
        return hasTestKeys() || hasSuBinary() || hasRootManagerApp();
    }

    private boolean hasTestKeys() {
        // Build.TAGS can be null, hence the guard; "test-keys" anywhere in the tag string counts.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    private boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            // exists() also gives false when the path cannot be reached, so an unreadable location
            // counts as no binary.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRootManagerApp() {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : ROOT_PACKAGES) {
            try {
                // Flags 0 asks for no extra details; only whether the lookup throws matters.
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed
            }
        }
        return false;
    }
}
