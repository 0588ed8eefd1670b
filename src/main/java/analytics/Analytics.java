/*
 * Passes app analytics to the com.adobe.mobile SDK. init gives the SDK a context, screen tracking
 * by Activity feeds lifecycle collection, and named events and states become trackAction and
 * trackState calls. Every SDK call that takes data first copies the caller's params through
 * MapUtils.mergeWithDefaults, so the SDK never gets the caller's own map, and a null map turns
 * into an empty one. The enabled flag gates only the event and state paths; lifecycle tracking and
 * flush ignore it.
 */
package analytics;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

import com.adobe.mobile.Config;

public class Analytics {

    /**
     * Only trackEventWithParams and trackTimedEventWithParams read this, so setting it false
     * silences events and states but not lifecycle collection.
     */
    public static boolean enabled = true;

    public static void init(Application application) {
		// Hands the SDK the application context rather than the Application object passed in.
		Config.setContext(application.getApplicationContext());
    }

    public static void flush() {
		// Only pauses lifecycle data collection, the counterpart of collectLifecycleData in
		// trackScreenWithParams.
		Config.pauseCollectingLifecycleData();
    }

    public static void trackScreen(Activity activity) {
        trackScreenWithParams(activity, null);
    }

    /**
     * A screen known only by its name is tracked as a state.
     */
    public static void trackScreen(String screenName) {
        trackState(screenName);
    }

    public static void trackScreenWithParams(Activity activity, Map<String, Object> params) {
		// Not gated by enabled; a null params map reaches the SDK as an empty map.
		Config.collectLifecycleData(activity, MapUtils.mergeWithDefaults(params));
    }

    public static void trackEvent(String eventName) {
        trackEventWithParams(eventName, null);
    }

    public static void trackEventWithParams(String eventName, Map<String, Object> params) {

        if (!enabled) {
            return;
        }

        Map<String, Object> map = MapUtils.mergeWithDefaults(params);

        // Any exception from the SDK is swallowed, so a tracking failure never reaches the caller.
        try {
			com.adobe.mobile.Analytics.trackAction(eventName, map);
        } catch (Exception ex) {
        }
    }

    /**
     * Tracks a screen state, the same way as a timed event.
     */
    public static void trackState(String stateName) {
        trackTimedEvent(stateName);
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
			// Timed events and states both end here, so trackScreen(String), trackState and
			// trackTimedEvent all produce the same SDK call.
			com.adobe.mobile.Analytics.trackState(eventName, map);
        } catch (Exception ex) {
        }
    }
}
