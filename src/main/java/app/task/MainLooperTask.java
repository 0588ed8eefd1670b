package app.task;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import job.ScheduledJob;
import scheduler.TaskScheduler;
import task.StartableTask;

/**
 * {@link StartableTask} that runs {@link #runTask()} once: directly when {@link #start()}
 * is called on the main thread, otherwise through the {@link TaskScheduler}.
 */
public abstract class MainLooperTask implements StartableTask {

    private final AtomicBoolean started = new AtomicBoolean();

    /**
     * The work done by this task.
     */
    abstract protected void runTask();

    /**
     * Queries whether {@link #start()} has already been called.
     */
    @Override
    public final boolean isStarted() {
        return started.get();
    }

    /**
     * Runs the task the first time it is called; later calls do nothing.
     *
     * @see #runTask()
     */
    @Override
    public final void start() {
        // compareAndSet lets exactly one caller win, even across threads, so runTask() is run or
        // scheduled at most once. Every later or concurrent call returns without doing anything.
        if (started.compareAndSet(false, true)) {
            // On the main thread the task runs before start() returns. From any other thread it is
            // only queued, so start() may return before runTask() has run.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                runTask();
            } else {
                TaskScheduler.getInstance().getScheduler().schedule(new ScheduledJob() {
                    @Override
                    public void call() {
                        runTask();
                    }
                });
            }

        }
    }

}
