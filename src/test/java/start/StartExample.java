package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.elretec.Valencia.home.HomeActivity;

import de.vodafone.callyaflex.R;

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
 * app navigate on its own (the user's part: on the start screen "login without password"; on the
 * home screen each side-menu entry) and, for each screen reached, prints its visible texts and
 * saves a picture of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /**
     * What the user taps on the screens that wait for him, in turn: the buttons' texts (the start
     * screen's and then the login screen's "login without password").
     */
    private static final int[] USER_TAPS = {
            R.string.onboarding_login_without_password_button, R.string.onboarding_login_without_password_button};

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
        boolean shown = false;
        int tapped = 0;
        while (activity != null) {
            settle();
            if (!shown) {
                show(activity, "");
                shown = true;
            }
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                activity = AppDriver.start(AppDriver.nextStarted());
                shown = false;
            } else if (activity instanceof HomeActivity) {
                showSideMenuEntries((HomeActivity) activity);
                activity = null;
            } else if (tapped < USER_TAPS.length && tap(activity, activity.getString(USER_TAPS[tapped]))) {
                tapped++;
            } else {
                activity = null;
            }
        }
        System.out.println(screens + " screen(s) saved in " + out);
    }

    /**
     * Taps the visible view with this text, as the user would; false when the screen has none.
     */
    private static boolean tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            return false;
        }
        System.out.println(">> the user taps \"" + text + "\"");
        AppDriver.click(view);
        return true;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens each entry of the home screen's side menu, as the user would, and shows its screen. */
    private void showSideMenuEntries(HomeActivity home) throws IOException {
        ListView menu = home.findViewById(R.id.side_menu_list_items);
        for (int position = 0; position < menu.getAdapter().getCount(); position++) {
            home.getDrawerLayout().openDrawer(GravityCompat.START);
            settle();
            if (position == 0) {
                show(home, "-menu");
            }
            System.out.println(">> the user opens the side menu's entry " + position);
            menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, 0);
            settle();
            closeMenu(home);
            Fragment content = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
            show(home, "-" + content.getClass().getSimpleName());
        }
    }

    /** Draws the screen until the side menu has closed: the drawer's animation moves on as it is drawn. */
    private static void closeMenu(HomeActivity home) {
        View root = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 100 && home.getDrawerLayout().isDrawerVisible(GravityCompat.START); frame++) {
            AppDriver.advance(16);
            root.draw(canvas);
        }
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

    private void show(Activity activity, String suffix) throws IOException {
        screens++;
        String name = String.format("%02d-%s%s", screens, activity.getClass().getSimpleName(), suffix);
        System.out.println("== " + name);
        View root = activity.getWindow().getDecorView();
        print(root);
        save(root, name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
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
