package com.elretec.Valencia.topup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.customer.CustomerInfo;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import settings.AnalyticsSettings;

import testsupport.AppDriver;

import util.NavigationHelper;

/**
 * Test plumbing of the top-up tests: the top-up overview from the side menu of the home screen,
 * the screens its rows open, and the dialogs they show.
 */
final class TopUpScreens {

    /** The screens a test opened, closed after it (a started screen listens on the event bus). */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private TopUpScreens() {
    }

    /** Creates, starts and resumes the activity the intent names, as AppDriver.start does. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A start(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
            STARTED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start an activity and starts it. */
    static <A extends Activity> A follow() {
        AppDriver.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return start(AppDriver.nextStarted());
    }

    /** Leaves the screen back to the one below it, which resumes and loads again. */
    static void back(Activity screen, HomeActivity home) {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (controller.get() == home) {
                controller.pause();
                screen.finish();
                controller.resume();
            }
        }
        AppDriver.idleUntil(() -> home.findViewById(R.id.fragment_common_base_loading).getVisibility() != View.VISIBLE);
    }

    /** Stops and destroys the screens the test opened, newest first. */
    static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            STARTED.get(i).pause().stop().destroy();
        }
        STARTED.clear();
    }

    /**
     * Starts the app (the splash loads the configuration into the session), signs the
     * subscriber in, opens the home screen as the app routes there and its side menu's top-up
     * entry; returns once the overview has loaded.
     */
    static HomeActivity openOverview() {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the splash routes on 3 s after this start's configuration arrived; its route (the start
        // screen) is not followed
        AppDriver.waitForStart();
        // signed in as the login does, with the subscriber's basic data
        AnalyticsSettings.getInstance().applyCustomer(new CustomerInfo().loadBasicData().toBlocking().first());
        NavigationHelper.openHome(app);
        HomeActivity home = follow();
        // the user looks at the first screen for a moment (its delayed checks run while it shows)
        AppDriver.advance(3000);
        home.findViewById(R.id.home_toolbar_left_img).performClick();
        AppDriver.click(home.findViewById(R.id.side_menu_top_up_btn));
        AppDriver.idleUntil(() -> {
            Fragment content = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
            return content instanceof TopupOverViewFragment && content.getView() != null
                    && home.findViewById(R.id.fragment_common_base_loading).getVisibility() != View.VISIBLE;
        });
        return home;
    }

    /** Taps the view and returns the screen the tap opened. */
    static AppbarCommonActivity tapToOpen(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return follow();
    }

    /** Waits for a dialog other than the given one to show, and returns it. */
    static Dialog awaitDialog(Dialog previous) {
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString();
    }

    static void press(Dialog dialog, int buttonId) {
        AppDriver.click(dialog.findViewById(buttonId));
    }
}
