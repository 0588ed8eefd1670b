/*
 * Drives the quick check screen of the home activity against the stub backend of BackendRule: each
 * test is signed in, opens home at menu index 0, waits for QuickCheckFragment to be shown and then
 * reads the MeterChart model or taps the chart with synthetic touches. The assertions check both
 * what the screen shows and what the backend state holds afterwards (balance, the offer list, the
 * remaining quotas), so a refill or a cancellation is proven to have reached the server. The
 * helpers bar, tapDataBar and tap locate a bar in the model and turn a position on the chart into
 * a down/up touch pair.
 */
package quickcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;

import com.google.gson.JsonObject;

import de.vodafone.callyaflex.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oc.GraphicsUtils;

import nc.MeterBar;
import nc.MeterModel;

import testsupport.AppDriver;
import testsupport.BackendRule;
import vsse.vodafone.meterchart.views.MeterChart;

@RunWith(RobolectricTestRunner.class)
public class QuickCheckTest {

    /**
     * Each test reads and edits the stub backend's state through server().state(), before opening
     * a screen or after acting on one.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        // Runs before every test; the passive tariff test signs in once more after switching the
        // subscriber.
        QuickCheckApp.signIn();
    }

    /** The bar of the given id in the meter's section of the given type (1 data, 2 units). */
    private static MeterBar bar(MeterChart meter, int type, int id) {
        // Walks every section and every bar and returns the first bar matching both type and id,
        // or null, so a wait on a bar must check for null first, as the refresh wait does.
        for (MeterModel section : meter.getMeterChartModel().getSections()) {
            for (MeterBar bar : section.getBars()) {
                if (section.getType() == type && bar.getId() == id) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Test
    public void meterShowsTheQuotasAndRefreshesOnPull() {
        HomeActivity home = QuickCheckApp.openHome(0);
        QuickCheckFragment quickCheck = QuickCheckApp.content(home, QuickCheckFragment.class);
        MeterChart meter = quickCheck.getView().findViewById(R.id.quick_check_meter_chart);
        // The meter's model arrives asynchronously, so nothing is read from the chart until it is
        // set.
        AppDriver.idleUntil(() -> meter.getMeterChartModel() != null);

        assertEquals(View.VISIBLE, meter.getVisibility());
        // Expected quotas: data bar 11 at 420 of 1000, units bar 20 at 55 of 100.
        MeterBar data = bar(meter, 1, 11);
        assertEquals(420, data.getValue());
        assertEquals(1000, data.getMaxValue());
        MeterBar units = bar(meter, 2, 20);
        assertEquals(55, units.getValue());
        assertEquals(100, units.getMaxValue());
        // the booked 1 GB add-on is the data extras bar
        MeterBar extras = bar(meter, 1, 21);
        assertNotNull(extras);
        assertEquals(800, extras.getValue());

        // The first offer instance's "left" object in the backend's user JSON; setting its data to
        // 300 and calling onRefresh must show 300 on bar 11, which proves the pull reloads from
        // the backend rather than reusing the first model.
        JsonObject left = backend.server().state().user().getAsJsonArray("offerInstList").get(0)
                .getAsJsonObject().getAsJsonObject("left");
        left.addProperty("data", 300);
        quickCheck.onRefresh();
        AppDriver.idleUntil(() -> bar(meter, 1, 11) != null && bar(meter, 1, 11).getValue() == 300);
    }

    @Test
    public void refillChargesTheBalanceWhichReachesTheSideMenu() {
        HomeActivity home = QuickCheckApp.openHome(0);
        QuickCheckFragment quickCheck = QuickCheckApp.content(home, QuickCheckFragment.class);
        MeterChart meter = quickCheck.getView().findViewById(R.id.quick_check_meter_chart);
        // Besides the model, waits until the data bar is highlighted before the tap is sent.
        AppDriver.idleUntil(() -> meter.getMeterChartModel() != null && bar(meter, 1, 11).isHighlighted());

        tapDataBar(meter);
        Dialog confirm = QuickCheckApp.dialog();
        // the confirmation's terms link opens the refill offer's terms
        assertTrue(QuickCheckApp.terms(confirm).startsWith("Fills your data up again for 1,99 € until"));
        // Pressing the positive button books the refill; the terms overlay was already dismissed
        // by terms().
        QuickCheckApp.press(confirm, R.id.dialog_btn_positive);

        TextView balance = home.findViewById(R.id.side_menu_main_balance_title);
        // Worked numbers: the backend balance starts at 1250 cents, the refill costs 199, so 1051
        // remains and the side menu shows "10,51".
        AppDriver.idleUntil(() -> balance.getText().toString().startsWith("10,51"));
        assertEquals(1250 - 199, backend.server().state().mainBalance());
        // After the refill the "data" entry is removed from the offer's remaining quotas.
        assertFalse(backend.server().state().user().getAsJsonArray("offerInstList").get(0)
                .getAsJsonObject().getAsJsonObject("left").has("data"));
    }

    @Test
    public void refillWithTooLittleBalanceOffersTheTopUp() {
        // Lowers the balance from 1250 to 50 cents before the screen opens, which is less than the
        // 199 the refill costs.
        backend.server().state().changeBalance(-1200, "booking", "Data 1 GB");
        HomeActivity home = QuickCheckApp.openHome(0);
        MeterChart meter = QuickCheckApp.content(home, QuickCheckFragment.class).getView().findViewById(R.id.quick_check_meter_chart);
        AppDriver.idleUntil(() -> meter.getMeterChartModel() != null && bar(meter, 1, 11).isHighlighted());
        tapDataBar(meter);
        QuickCheckApp.press(QuickCheckApp.dialog(), R.id.dialog_btn_positive);

        Dialog insufficient = QuickCheckApp.dialog();
        assertEquals(QuickCheckApp.string(R.string.addon_book_success_dialog_passive_description), QuickCheckApp.message(insufficient));
        // The balance stays at 50, so the failed refill charged nothing.
        assertEquals(50, backend.server().state().mainBalance());
        QuickCheckApp.press(insufficient, R.id.dialog_btn_positive);
        // The insufficient balance dialog's positive button starts the top-up overview; the
        // started intent's URI carries that fragment's class name.
        assertTrue(AppDriver.nextStarted().toUri(0).contains(TopupOverViewFragment.class.getName()));
    }

    /** A tap on the data bar (the lowest of the left section), which asks for its refill. */
    private static void tapDataBar(MeterChart meter) {
        // Draws the chart once into an off-screen bitmap the size of the view before the touch is
        // dispatched; the tap lands at a quarter of the width (the left section) and 30 dp plus 10
        // px above the bottom edge.
        meter.draw(new Canvas(Bitmap.createBitmap(meter.getWidth(), meter.getHeight(), Bitmap.Config.ARGB_8888)));
        tap(meter, meter.getWidth() / 4f, meter.getHeight() - GraphicsUtils.dpToPx(meter.getContext(), 30) - 10);
    }

    @Test
    public void theSliderOpensTheAddonPanelWhereAnAddonIsCancelled() {
        HomeActivity home = QuickCheckApp.openHome(0);
        QuickCheckFragment quickCheck = QuickCheckApp.content(home, QuickCheckFragment.class);
        MeterChart meter = quickCheck.getView().findViewById(R.id.quick_check_meter_chart);
        AppDriver.idleUntil(() -> meter.getMeterChartModel() != null);
        meter.draw(new Canvas(Bitmap.createBitmap(meter.getWidth(), meter.getHeight(), Bitmap.Config.ARGB_8888)));
        // The slider is hit at the horizontal centre, half the model's slider size plus 4 dp above
        // the bottom edge.
        tap(meter, meter.getWidth() / 2f, meter.getHeight()
                - GraphicsUtils.dpToPx(meter.getContext(), meter.getMeterChartModel().getSliderSize() / 2 + 4));
        assertEquals(View.VISIBLE, quickCheck.getView().findViewById(R.id.addons_layout).getVisibility());

        RecyclerView panel = quickCheck.getView().findViewById(R.id.addons_filter_recycler);
        // Taps the right-hand image of the "Data 1 GB" row, confirms the cancellation, then checks
        // the success message names the add-on and the backend offer list no longer contains the
        // quoted id 9002.
        AddonsTest.row(panel, "Data 1 GB").findViewById(R.id.addons_overview_list_item_right_image).performClick();
        QuickCheckApp.press(QuickCheckApp.dialog(), R.id.dialog_btn_positive);
        assertEquals(QuickCheckApp.string(R.string.addon_overview_success_cancel_popup_description, "Data 1 GB"),
                QuickCheckApp.message(QuickCheckApp.dialog()));
        assertFalse(backend.server().state().user().getAsJsonArray("offerInstList").toString().contains("\"9002\""));
    }

    /**
     * Sends a down and an up event at the same point, sharing one down time and 50 ms apart,
     * directly to the view, so no window hit-testing is involved.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void passiveTariffShowsTheNoMoneyPanelInsteadOfTheMeter() {
        // Switches the backend to another subscriber; the session from @Before belongs to the
        // default one, so signIn runs again before home opens.
        backend.server().state().useSubscriber("491720000010");
        QuickCheckApp.signIn();
        HomeActivity home = QuickCheckApp.openHome(0);
        QuickCheckFragment quickCheck = QuickCheckApp.content(home, QuickCheckFragment.class);
        TextView data = quickCheck.getView().findViewById(R.id.quick_check_passive_no_money_data_message);
        // The passive message is filled in asynchronously, so the test waits for any text before
        // comparing it.
        AppDriver.idleUntil(() -> data.getText().length() > 0);

        assertEquals(QuickCheckApp.string(R.string.passive_state_without_extras_data_consumption_text), data.getText().toString());
        assertEquals(View.VISIBLE, quickCheck.getView().findViewById(R.id.no_money_to_renew_layout).getVisibility());
        assertEquals(View.GONE, quickCheck.getView().findViewById(R.id.quick_check_meter_chart).getVisibility());
    }
}
