package com.adobe.mobile;

import java.util.Map;

/**
 * Stand-in for the Adobe Mobile SDK's Analytics (the analytics SDK is not served by any registry).
 * It sends nothing and keeps nothing.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
    }
}
