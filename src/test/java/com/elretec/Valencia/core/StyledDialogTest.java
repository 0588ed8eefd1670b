package com.elretec.Valencia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elretec.Valencia.home.HomeActivity;

import de.vodafone.callyaflex.R;

import testsupport.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.CmsConfigLoader;
import app.customer.CustomerInfo;
import oc.GraphicsUtils;
import session.Session;
import settings.AnalyticsSettings;
import testsupport.BackendRule;

import util.DialogHelper;
import util.NavigationHelper;
import vsse.vodafone.meterchart.views.MeterChart;

@RunWith(RobolectricTestRunner.class)
public class StyledDialogTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buttonsRunTheirCallbacksAndEmptyButtonsAreHidden() {
        Dialog dialog = DialogHelper.createConfirmationDialog(activity, "Book?", "It costs 3 €.", 0,
                "Book", d -> events.add("book"), "Cancel", d -> events.add("cancel"), d -> events.add("back"));
        dialog.show();

        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn_neutral).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_img).getVisibility());
        AppDriver.click(dialog.findViewById(R.id.dialog_btn_negative));

        assertEquals(List.of("cancel"), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linkInBracesRunsTheFinishAction() {
        Dialog dialog = DialogHelper.createDialog(activity, null, "Read the {terms} first.", 0, 0,
                "OK", null, null, null, null, null, null, true, false, true, () -> events.add("link"));
        dialog.show();

        TextView message = dialog.findViewById(R.id.dialog_msg);
        assertEquals("Read the terms first.", message.getText().toString());
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("terms", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);

        assertEquals(List.of("link"), events);
    }

    @Test
    public void passwordModeEnablesConfirmOnlyWithText() {
        Dialog dialog = DialogHelper.createDialog(activity, "PIN", null, 0, 0,
                "Confirm", null, "Cancel", null, null, null, null, true, true, false, null);
        dialog.show();

        View confirm = dialog.findViewById(R.id.dialog_btn_positive);
        assertFalse(confirm.isEnabled());
        ((EditText) dialog.findViewById(R.id.dialog_password_et)).setText("1234");
        assertTrue(confirm.isEnabled());
    }

    /** The refill asked for on the quick check's data bar: the terms link of its dialog opens the terms overlay. */
    @Test
    public void refillDialogsTermsLinkOpensTheTermsOverlay() {
        Session.create(new CmsConfigLoader().loadConfig().toBlocking().first().getData());
        AnalyticsSettings.getInstance().applyCustomer(new CustomerInfo().loadBasicData().toBlocking().first());
        NavigationHelper.openHome(RuntimeEnvironment.getApplication());
        HomeActivity home = AppDriver.follow();
        AppDriver.idleUntil(() -> home.findViewById(R.id.quick_check_meter_chart) != null
                && ((MeterChart) home.findViewById(R.id.quick_check_meter_chart)).getMeterChartModel() != null);
        View meter = home.findViewById(R.id.quick_check_meter_chart);
        meter.draw(new Canvas(Bitmap.createBitmap(meter.getWidth(), meter.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = meter.getWidth() / 4f;
        float y = meter.getHeight() - GraphicsUtils.dpToPx(meter.getContext(), 30) - 10;
        meter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        meter.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refill = ShadowDialog.getLatestDialog();

        TextView message = refill.findViewById(R.id.dialog_msg);
        Spanned text = (Spanned) message.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        assertTrue(((TextView) overlay.findViewById(R.id.terms_of_conditions_overlay_msg)).getText().length() > 0);
        AppDriver.click(overlay.findViewById(R.id.terms_of_conditions_overlay_dismiss_btn));

        assertFalse(overlay.isShowing());
        assertTrue(refill.isShowing());
    }
}
