package com.elretec.Valencia.topup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import de.vodafone.callyaflex.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import util.NavigationHelper;

/**
 * Test plumbing of the top-up tests: the backend stand-in, the screens as the app opens them, and
 * waiting for the requests, which run off the main thread.
 */
final class TopUpScreens {

    private TopUpScreens() {
    }

    static BackendServer startBackend() throws Exception {
        BackendServer backend = BackendServer.start();
        RequestingModel.baseUrl = backend.baseUrl();
        return backend;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The top-up overview as the side menu's top-up entry opens it, once loaded. */
    static AppbarCommonActivity openOverview() throws InterruptedException {
        NavigationHelper.goToTopUp(ApplicationProvider.getApplicationContext());
        Intent intent = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        AppbarCommonActivity overview = Robolectric.buildActivity(AppbarCommonActivity.class, intent).setup().get();
        waitFor(() -> overview.findViewById(R.id.fragment_common_base_loading).getVisibility() != View.VISIBLE);
        return overview;
    }

    /** Taps the view and opens the screen the tap started. */
    static AppbarCommonActivity tapToOpen(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return next(activity);
    }

    /** Opens the screen the activity started last. */
    static AppbarCommonActivity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(AppbarCommonActivity.class, intent).setup().get();
    }

    static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a new dialog and returns it. */
    static Dialog awaitDialog(Dialog previous) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString();
    }

    static void press(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
