package quickcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.diy.fragment.DiyFirstTimeFragment;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;

import com.google.gson.JsonObject;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.inbox2.InboxMessage;

import meltalor.PromotionDiyFragment;

import notification.NotificationRouter;
import notification.OfferApi;

import testsupport.AppDriver;
import testsupport.BackendRule;
import vsse.diychart.DiyBarChart;
import vsse.vodafone.meterchart.views.MeterChart;

/**
 * The DIY tariff configurator: a returning customer from the side menu changes the levels, a
 * first-time customer books with too little balance.
 */
@RunWith(RobolectricTestRunner.class)
public class DiyTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The two children are the data and units bars; every test that reads or moves levels calls
     * this first.
     */
    private static DiyBarChart chart(DiyFirstTimeFragment diy) {
        DiyBarChart chart = diy.getView().findViewById(R.id.diy_chart);
        AppDriver.idleUntil(() -> chart.getChildCount() == 2);
        return chart;
    }

    private static String text(DiyFirstTimeFragment diy, int id) {
        return ((TextView) diy.getView().findViewById(id)).getText().toString();
    }

    /** Opens the side menu's tariff entry. */
    private static DiyFirstTimeFragment openTariff(HomeActivity home) {
        // The left toolbar image opens the side menu. Its list fills later, so the test waits for
        // more than one item and then clicks position 1, the tariff entry.
        home.findViewById(R.id.home_toolbar_left_img).performClick();
        ListView menu = home.findViewById(R.id.side_menu_list_items);
        AppDriver.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 1);
        // performItemClick is given the child view, position and id, as a real tap would pass
        // them.
        menu.performItemClick(menu.getChildAt(1), 1, menu.getAdapter().getItemId(1));
        return QuickCheckApp.content(home, DiyFirstTimeFragment.class);
    }

    @Test
    public void returningCustomerPricesAndBooksOtherLevels() {
        QuickCheckApp.signIn();
        HomeActivity home = QuickCheckApp.openHome(0);
        // the tariff opens as soon as the quick check has loaded (its delayed warning check still pending)
        MeterChart meter = QuickCheckApp.content(home, QuickCheckFragment.class).getView().findViewById(R.id.quick_check_meter_chart);
        AppDriver.idleUntil(() -> meter.getMeterChartModel() != null);
        DiyFirstTimeFragment diy = openTariff(home);
        DiyBarChart chart = chart(diy);
        // the current tariff: 1000 MB and 100 units for 5,00 + 2,00
        assertEquals(1, chart.getSelectedIndex(0));
        assertEquals(1, chart.getSelectedIndex(1));
        assertEquals("7,00 €", text(diy, R.id.diy_package_price).trim());

        // 2000 MB and 200 units: 8,00 + 3,50, 5 % off for this pair
        chart.setBarIndex(0, 2);
        chart.setBarIndex(1, 2);
        // The package price is the undiscounted sum: 8,00 + 3,50 = 11,50.
        assertEquals("11,50 €", text(diy, R.id.diy_package_price).trim());
        // The discount line holds 11,50 less 5 %, which is 10,925 and is shown as 10,92.
        assertEquals(QuickCheckApp.string(R.string.first_time_diy_configuration_discount_title, "10,92") + " €",
                text(diy, R.id.diy_discount_text));

        // The booking starts from the home toolbar's right image.
        home.findViewById(R.id.home_toolbar_right_img).performClick();
        Dialog confirm = QuickCheckApp.dialog();
        assertTrue(QuickCheckApp.message(confirm).contains("10,92 €"));
        // The terms begin with the chosen levels and the discounted price.
        assertTrue(QuickCheckApp.terms(confirm).startsWith("2000 MB and 200 units for 10,92"));
        QuickCheckApp.press(confirm, R.id.dialog_btn_positive);
        Dialog done = QuickCheckApp.dialog();
        assertEquals(QuickCheckApp.string(R.string.diy_returning_users_booked_successfully_popup_description), QuickCheckApp.message(done));
        // 1250 less 1092 cents: the charge is the discounted 10,92.
        assertEquals(1250 - 1092, backend.server().state().mainBalance());
        JsonObject params = backend.server().state().user().getAsJsonArray("offerInstList").get(0)
                .getAsJsonObject().getAsJsonObject("params");
        // The new levels are stored as the offer params D2000 and U200.
        assertEquals("D2000", params.get("C_DATA_LEVEL").getAsString());
        assertEquals("U200", params.get("C_UNIT_LEVEL").getAsString());

        QuickCheckApp.press(done, R.id.dialog_btn_positive);
        // reopened, the tariff shows its new levels and their price, 11,50 less 5 % (rounded as the app does)
        DiyFirstTimeFragment reopened = openTariff(home);
        DiyBarChart levels = chart(reopened);
        assertEquals(2, levels.getSelectedIndex(0));
        assertEquals(2, levels.getSelectedIndex(1));
        // The price text fills in after the chart does, so the test waits for it to be non-empty.
        AppDriver.idleUntil(() -> !text(reopened, R.id.diy_package_price).trim().isEmpty());
        // The reopened price shows 10,93, while the booking showed and charged 10,92 for the same
        // 10,925.
        assertEquals("10,93 €", text(reopened, R.id.diy_package_price).trim());
    }

    @Test
    public void firstBookingWithTooLittleBalanceIsPassiveAndOffersTheTopUp() {
        // This subscriber keeps 200 cents, which is below the 7,00 price.
        backend.server().state().useSubscriber("491727654321");
        QuickCheckApp.signIn();
        HomeActivity home = QuickCheckApp.openHome(0);
        DiyFirstTimeFragment diy = openTariff(home);
        chart(diy);
        // Waits for the current 7,00 price, so the booking uses the loaded tariff.
        AppDriver.idleUntil(() -> text(diy, R.id.diy_package_price).contains("7,00"));

        home.findViewById(R.id.home_toolbar_right_img).performClick();
        QuickCheckApp.press(QuickCheckApp.dialog(), R.id.dialog_btn_positive);
        Dialog passive = QuickCheckApp.dialog();
        assertEquals(QuickCheckApp.string(R.string.diy_book_success_dialog_passive_description), QuickCheckApp.message(passive));
        assertEquals(200, backend.server().state().mainBalance());
        // The balance stays at 200 cents, and the backend's first offer instance carries status 4.
        assertEquals("4", backend.server().state().user().getAsJsonArray("offerInstList").get(0)
                .getAsJsonObject().get("status").getAsString());

        QuickCheckApp.press(passive, R.id.dialog_btn_positive);
        Intent topUp = AppDriver.nextStarted();
        assertTrue(topUp.toUri(0).contains(TopupOverViewFragment.class.getName()));
    }

    @Test
    public void firstBookingWithEnoughBalanceHidesTheLoader() {
        backend.server().state().useSubscriber("491727654321");
        // Adds 1000 cents before sign-in, so the 1200 cents cover the 7,00 price.
        backend.server().state().changeBalance(1000, "voucher", "Voucher top-up");
        QuickCheckApp.signIn();
        HomeActivity home = QuickCheckApp.openHome(0);
        DiyFirstTimeFragment diy = openTariff(home);
        chart(diy);
        AppDriver.idleUntil(() -> text(diy, R.id.diy_package_price).contains("7,00"));

        home.findViewById(R.id.home_toolbar_right_img).performClick();
        QuickCheckApp.press(QuickCheckApp.dialog(), R.id.dialog_btn_positive);
        assertEquals(QuickCheckApp.string(R.string.diy_returning_users_booked_successfully_popup_description),
                QuickCheckApp.message(QuickCheckApp.dialog()));
        // After the success dialog, the base loading view is gone.
        assertEquals(View.GONE, diy.getView().findViewById(R.id.fragment_common_base_loading).getVisibility());
    }

    @Test
    public void aDiscountOfferFromTheInboxIsBookedAtItsPrivatePrice() {
        QuickCheckApp.signIn();
        // Blocks on the first result of the valid offers and routes the message with this id
        // through NotificationRouter.
        for (InboxMessage message : new OfferApi().fetchValidOffers().toBlocking().first().getMessages()) {
            if ("msg-promo-diy-1".equals(message.getUuid())) {
                NotificationRouter.routeNotification(RuntimeEnvironment.getApplication(), message);
            }
        }
        // The router starts the offer detail. Its call-to-action becomes enabled once the detail
        // has loaded, and clicking it starts the configurator's host activity.
        Activity detail = AppDriver.start(AppDriver.nextStarted());
        AppDriver.idleUntil(() -> detail.findViewById(R.id.btn_cta).isEnabled());
        AppDriver.click(detail.findViewById(R.id.btn_cta));
        AppbarCommonActivity host = AppDriver.start(AppDriver.nextStarted());
        // The promotion configurator is the host's first fragment.
        PromotionDiyFragment diy = (PromotionDiyFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The chart helper accepts it because PromotionDiyFragment is a DiyFirstTimeFragment.
        chart(diy);
        // 10,00 less the offer's 2,50
        assertEquals("10,00 €", text(diy, R.id.diy_package_price).trim());
        // The discount line shows 10,00 − 2,50 = 7,50.
        assertEquals(QuickCheckApp.string(R.string.first_time_diy_configuration_discount_title, "7,50") + " €",
                text(diy, R.id.diy_discount_text));

        // Here the booking goes through the host's own toolbar, not home's.
        host.findViewById(R.id.common_toolbar_right_img).performClick();
        Dialog confirm = QuickCheckApp.dialog();
        assertTrue(QuickCheckApp.message(confirm).startsWith("Book 1024 MB and 200 units for 7,50 €"));
        QuickCheckApp.press(confirm, R.id.dialog_btn_positive);
        assertEquals(QuickCheckApp.string(R.string.diy_returning_users_booked_successfully_popup_description),
                QuickCheckApp.message(QuickCheckApp.dialog()));
        // 1250 less 750 cents: the charge is the offer price, not the 10,00 list price.
        assertEquals(1250 - 750, backend.server().state().mainBalance());
    }
}
