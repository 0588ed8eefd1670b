package com.adobe.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Adobe Mobile SDK's Analytics (the analytics SDK is not served by any registry).
 * It sends nothing: it keeps every tracked action and state with its context data, for a test to
 * read.
 */
public final class Analytics {

    /**
     * One tracked action or state.
     */
    public static final class Hit {
        public final String name;
        public final Map<String, Object> contextData;

        Hit(String name, Map<String, Object> contextData) {
            this.name = name;
            this.contextData = contextData;
        }
    }

    public static final List<Hit> actions = Collections.synchronizedList(new ArrayList<Hit>());

    public static final List<Hit> states = Collections.synchronizedList(new ArrayList<Hit>());

    private Analytics() {
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
        actions.add(new Hit(action, contextData));
    }

    public static void trackState(String state, Map<String, Object> contextData) {
        states.add(new Hit(state, contextData));
    }
}
