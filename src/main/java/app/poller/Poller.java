/*
 * Runs a task at once and then repeatedly through a Handler on the calling thread's Looper, until
 * the task reports it is finished. The delay between runs is worked out once in start. Parameters
 * added with putParam before start reach every task call through the same map.
 */
package app.poller;

import android.os.Handler;

import java.util.HashMap;

/**
 * This class can be used to perform polling
 */
public class Poller {

    private int currentDelay;

    private int baseInterval;

    private PollTask task;

    private Handler handler;

    private HashMap<String, Object> params;

    public void putParam(String key, Object val) {
        params.put(key, val);
    }

    public Poller(int baseInterval, PollTask task) {
        params = new HashMap<>();
        this.baseInterval = baseInterval;
        this.task = task;
    }

    public void start() {
        if (task == null) {
            currentDelay = baseInterval;
        } else {
            // The delay is baseInterval divided by the task's scale, truncated to int; for example
            // 1000 / 3.0 gives 333, and 1000 / 2000.0 gives 0, which is raised to 1.
            currentDelay = (int) (baseInterval / task.computeIntervalScale(params));

            if (currentDelay == 0) {
                currentDelay++;
            }
        }

        handler = new Handler();
        pollRunnable.run();
    }

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            task.execute(params);

            // The next run is posted only while the task is unfinished, so a finished task ends
            // the chain without removing callbacks.
            if (!task.isFinished(params)) {
                handler.postDelayed(pollRunnable, currentDelay);
            }
        }
    };
}
