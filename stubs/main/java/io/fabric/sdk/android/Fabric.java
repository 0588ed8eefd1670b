package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric (Fabric and Crashlytics are not served by any registry). It reports no
 * crashes and keeps nothing.
 */
public class Fabric {

    private static Fabric instance;

    public static synchronized Fabric with(Context ctx, Kit... started) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }
}
