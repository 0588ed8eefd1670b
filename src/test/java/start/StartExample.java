package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;
import testsupport.BackendRule;

/**
 * The start example (README "Start"): the host's part of a run. Starts the backend stand-in,
 * launches the app's launcher activity under Robolectric as the manifest declares it, lets the
 * app navigate on its own and, for each screen reached, prints its visible texts and saves a
 * picture of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /** Simulated time a screen gets to move on by itself before the run ends there. */
    private static final long SETTLE_MS = 10000;

    @Rule
    public BackendRule backend = new BackendRule();

    private final File out = new File("target/start");
    private int screens;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws IOException {
        out.mkdirs();
        Activity activity = AppDriver.launch();
        while (activity != null) {
            settle();
            show(activity);
            activity = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    ? AppDriver.start(AppDriver.nextStarted()) : null;
        }
        System.out.println("The app waits for the user on the last screen; " + screens + " screen(s) saved in " + out);
    }

    /** Runs the app's tasks, its delays (the splash's 3 s) and its requests until it rests. */
    private void settle() {
        for (long waited = 0; waited < SETTLE_MS; waited += 500) {
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                return;
            }
            AppDriver.advance(500);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void show(Activity activity) throws IOException {
        screens++;
        String name = String.format("%02d-%s", screens, activity.getClass().getSimpleName());
        System.out.println("== " + name);
        View root = activity.getWindow().getDecorView();
        print(root);
        save(root, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            View dialogRoot = dialog.getWindow().getDecorView();
            print(dialogRoot);
            save(dialogRoot, name + "-dialog");
        }
    }

    private static void print(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        texts.forEach(text -> System.out.println("   " + text));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private void save(View root, String name) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + file);
    }
}
