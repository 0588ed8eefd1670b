package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app under Robolectric: runs the main looper while requests finish on their
 * background threads, launches the app as the manifest declares it and follows the activities
 * it starts.
 */
public final class AppDriver {

    private static final long TIMEOUT_MS = 10000;

    private AppDriver() {
    }

    /**
     * Runs the main looper until the condition holds, its clock 100 ms on per 10 ms waited (the
     * app's delays pass, e.g. the splash's 3 s), while requests finish on their own threads
     * (Schedulers.io(); results come back on the main looper); fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached within " + TIMEOUT_MS + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Runs the main looper (a window shown just before is attached then), clicks the view and runs
     * the main looper again: ButterKnife's click listeners take no further click, in any test,
     * until the looper has run after a click on an attached view.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running the delayed tasks that fall due (e.g. the splash's 3 s). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the manifest's launcher activity (SplashActivity) and brings it to resumed. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (A) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity intent the app started (from any context), or null; it is taken off the list. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent, taken off the list. */
    public static Intent waitForStart() {
        Application app = RuntimeEnvironment.getApplication();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** Waits for the app to start an activity, then starts it as the system would and returns it. */
    public static <A extends Activity> A follow() {
        return start(waitForStart());
    }
}
