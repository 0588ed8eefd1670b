package com.adobe.mobile;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Adobe Mobile SDK's Config (the analytics SDK is not served by any registry).
 * It sends nothing: it keeps the context and lifecycle data it is handed, for a test to read.
 */
public final class Config {

    /**
     * The context handed to setContext.
     */
    public static volatile Context context;

    /**
     * False after pauseCollectingLifecycleData, true again after collectLifecycleData.
     */
    public static volatile boolean collectingLifecycleData;

    /**
     * Class names of the activities handed to collectLifecycleData, in order.
     */
    public static final List<String> lifecycleActivities = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The context data handed to collectLifecycleData, in the same order.
     */
    public static final List<Map<String, Object>> lifecycleData = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    private Config() {
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void pauseCollectingLifecycleData() {
        collectingLifecycleData = false;
    }

    public static void collectLifecycleData(Activity activity, Map<String, Object> contextData) {
        collectingLifecycleData = true;
        lifecycleActivities.add(activity.getClass().getName());
        lifecycleData.add(contextData);
    }
}
