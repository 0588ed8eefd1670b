package analytics;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

import m0.d_2;
import m0.m_2;

public class Analytics {

    /**
     * Checked only by the event methods. Init, flush and screen tracking run even when this is
     * false.
     */
    public static boolean enabled = true;

    public static void init(Application application) {
		m_2.e(application.getApplicationContext());
    }

    public static void flush() {
		m_2.c();
    }

    public static void trackScreen(Activity activity) {
        trackScreenWithParams(activity, null);
    }

    /**
     * Unlike the event methods, this has no try block, so exceptions from the call reach the
     * caller.
     */
    public static void trackScreenWithParams(Activity activity, Map<String, Object> params) {
		m_2.b(activity, MapUtils.mergeWithDefaults(params));
    }

    public static void trackEvent(String eventName) {
        trackEventWithParams(eventName, null);
    }

    public static void trackEventWithParams(String eventName, Map<String, Object> params) {

        if (!enabled) {
            return;
        }

        Map<String, Object> map = MapUtils.mergeWithDefaults(params);

        // Exceptions thrown while recording the event are swallowed, so a failed record does not
        // break the caller's flow.
        try {
			d_2.a(eventName, map);
        } catch (Exception ex) {
        }
    }

    public static void trackTimedEvent(String eventName) {
        trackTimedEventWithParams(eventName, null);
    }

    public static void trackTimedEventWithParams(String eventName, Map<String, Object> params) {

        if (!enabled) {
            return;
        }

        Map<String, Object> map = MapUtils.mergeWithDefaults(params);

        try {
			d_2.b(eventName, map);
        } catch (Exception ex) {
        }
    }
}
