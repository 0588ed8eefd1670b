/*
 * Runs the start-up check through AppInitializer with the ADB_ENABLED global setting switched on
 * or off. The check's dialog is looked for among all dialogs Robolectric recorded, and it is tied
 * to this test's screen through the dialog's context. Sticky events are removed after each test so
 * one test's sticky event is not delivered to the next test's screen.
 */
package com.elretec.Valencia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.widget.TextView;

import com.elretec.Valencia.core.view.BlockingErrorActivity;

import de.vodafone.callyaflex.R;

import testsupport.AppDriver;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import startup.AppInitializer;

/**
 * The start-up check for USB debugging: every screen answers it with a dialog that closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdbCheckTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static boolean shownBy(Dialog dialog, Activity activity) {
        // A dialog's context wraps the activity it was created for, so comparing base contexts
        // separates this screen's dialogs from those shown for earlier tests.
        return ((ContextWrapper) dialog.getContext()).getBaseContext() == activity;
    }

    /**
     * The check runs with the screen open: screens of earlier tests may still listen on the event
     * bus, and the first to show the dialog removes the sticky event.
     */
    private BlockingErrorActivity startWithAdb(int adbEnabled) {
        BlockingErrorActivity activity = Robolectric.buildActivity(BlockingErrorActivity.class,
                BlockingErrorActivity.createIntent(app, "", false)).setup().get();
        // The setting is written after the screen is set up and before init, so the check reads
        // this test's value.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, adbEnabled);
        // Both callbacks do nothing and return Unit.INSTANCE, which Kotlin function types require
        // when called from Java.
        new AppInitializer(app).init(context -> Unit.INSTANCE, context -> Unit.INSTANCE);
        return activity;
    }

    @Test
    public void usbDebuggingShowsTheDialogThatClosesTheScreen() {
        BlockingErrorActivity activity = startWithAdb(1);

        // get() throws when no dialog of this screen was shown, which fails the test.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shownBy(shown, activity)).findFirst().get();
        assertEquals(app.getString(R.string.splash_adb_detection_message),
                ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        // Clicking the positive button of the dialog is what must finish the screen.
        AppDriver.click(dialog.findViewById(R.id.dialog_btn_positive));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUsbDebuggingNoDialog() {
        BlockingErrorActivity activity = startWithAdb(0);

        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(shown -> shownBy(shown, activity)));
    }
}
