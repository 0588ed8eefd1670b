package com.adobe.mobile;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Adobe Mobile SDK's Config (the analytics SDK is not served by any registry).
 * It sends nothing and keeps nothing.
 */
public final class Config {

    private Config() {
    }

    public static void setContext(Context ctx) {
    }

    public static void pauseCollectingLifecycleData() {
    }

    public static void collectLifecycleData(Activity activity, Map<String, Object> contextData) {
    }
}
