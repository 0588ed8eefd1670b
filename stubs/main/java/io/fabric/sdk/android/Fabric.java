package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric (Fabric and Crashlytics are not served by any registry). It reports no
 * crashes: it keeps the context and the kits it is started with, for a test to read.
 */
public class Fabric {

    /**
     * The context handed to the last with call.
     */
    public static volatile Context context;

    /**
     * Every kit handed to with, in order.
     */
    public static final List<Kit> kits = Collections.synchronizedList(new ArrayList<Kit>());

    private static Fabric instance;

    public static synchronized Fabric with(Context ctx, Kit... started) {
        context = ctx;
        kits.addAll(Arrays.asList(started));
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }
}
