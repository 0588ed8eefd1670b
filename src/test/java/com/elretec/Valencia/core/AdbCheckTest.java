package com.elretec.Valencia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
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

    private BlockingErrorActivity startWithAdb(int adbEnabled) {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, adbEnabled);
        new AppInitializer(app).init(context -> Unit.INSTANCE, context -> Unit.INSTANCE);
        return Robolectric.buildActivity(BlockingErrorActivity.class,
                BlockingErrorActivity.createIntent(app, "", false)).setup().get();
    }

    @Test
    public void usbDebuggingShowsTheDialogThatClosesTheScreen() {
        BlockingErrorActivity activity = startWithAdb(1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.splash_adb_detection_message),
                ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        AppDriver.click(dialog.findViewById(R.id.dialog_btn_positive));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUsbDebuggingNoDialog() {
        startWithAdb(0);

        assertNull(ShadowDialog.getLatestDialog());
    }
}
