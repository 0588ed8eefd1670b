/*
 * Callback contract for Poller, which passes one shared parameter map to every call.
 */
package app.poller;

import java.util.HashMap;

public interface PollTask {

    void execute(HashMap<String, Object> params);

    boolean isFinished(HashMap<String, Object> params);

    double computeIntervalScale(HashMap<String, Object> params);
}
