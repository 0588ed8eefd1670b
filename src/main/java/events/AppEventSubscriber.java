package events;

import org.greenrobot.eventbus.Subscribe;

import event.RootDetectionEvent;
import util.Logger;

/**
 * The application's own event bus subscriber: logs the detections posted at start.
 */
public class AppEventSubscriber {

    @Subscribe(sticky = true)
    public void onRootDetection(RootDetectionEvent event) {
        Logger.debug("AppEventSubscriber", "USB debugging is on");
    }
}
