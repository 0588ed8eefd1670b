package quickcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elretec.Valencia.addons.fragment.AddonsOverviewFragment;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.BackendRule;

/**
 * The add-ons of the home screen's side menu: booking, booking with too little balance, and
 * cancelling, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddonsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The list of the screen that open opened last; the tests and sectionOf read it.
     */
    private RecyclerView list;

    /**
     * useSubscriber must come before signIn, so the session belongs to that number.
     */
    private AddonsOverviewFragment open(String msisdn) {
        backend.server().state().useSubscriber(msisdn);
        QuickCheckApp.signIn();
        HomeActivity home = QuickCheckApp.openHome(3);
        AddonsOverviewFragment addons = QuickCheckApp.content(home, AddonsOverviewFragment.class);
        list = addons.getView().findViewById(R.id.addons_recycler);
        // The adapter is set and filled only after loading, so the test idles until it has items.
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return addons;
    }

    /** The shown row of the add-on with this title, or null. */
    static View row(RecyclerView list, String title) {
        // A fixed 480 by 4000 pixel measure and layout makes the RecyclerView create views for its
        // rows; without a layout it has no children to search, and the tall height lets a short
        // list fit whole.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.addons_overview_list_item_offer_name_txt);
            // contentEquals compares against the CharSequence the TextView holds, whatever its
            // concrete type.
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The section header just above the add-on's row. */
    private static String sectionOf(RecyclerView list, String title) {
        // Walks the children in order and remembers the last plain TextView as the current header.
        // The row's section is the header seen before it. Returns null when the row is not shown
        // or comes before every header.
        String section = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView) {
                section = ((TextView) child).getText().toString();
            } else if (child == row(list, title)) {
                return section;
            }
        }
        return null;
    }

    /** After a dialog's done, the home screen shows a fresh add-ons screen. */
    private RecyclerView reloaded(HomeActivity home, AddonsOverviewFragment before) {
        // Compares by identity with the old fragment, so the wait ends once home shows a
        // replacement.
        AppDriver.idleUntil(() -> QuickCheckApp.content(home, AddonsOverviewFragment.class) != before);
        AddonsOverviewFragment after = QuickCheckApp.content(home, AddonsOverviewFragment.class);
        RecyclerView reloaded = after.getView().findViewById(R.id.addons_recycler);
        // The new screen loads its list again, so the same wait for items applies.
        AppDriver.idleUntil(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getItemCount() > 0);
        return reloaded;
    }

    @Test
    public void bookingAnAddonChargesTheBalanceAndListsItAsBooked() {
        AddonsOverviewFragment addons = open("491721234567");
        HomeActivity home = (HomeActivity) addons.getActivity();
        // Before booking, Data 500 MB sits under the bookable section at 1,99 €.
        assertEquals(QuickCheckApp.string(R.string.addon_overview_bookable_addons_section), sectionOf(list, "Data 500 MB"));
        assertEquals("1,99 €", ((TextView) row(list, "Data 500 MB").findViewById(R.id.addons_overview_list_item_offer_price_txt)).getText().toString());

        row(list, "Data 500 MB").findViewById(R.id.addons_overview_list_item_right_image).performClick();
        Dialog confirm = QuickCheckApp.dialog();
        QuickCheckApp.press(confirm, R.id.dialog_btn_positive);
        Dialog done = QuickCheckApp.dialog();
        assertEquals(QuickCheckApp.string(R.string.addon_overview_success_book_popup_description, "Data 500 MB"), QuickCheckApp.message(done));
        // In cents: 1250 less 199 is 1051.
        assertEquals(1250 - 199, backend.server().state().mainBalance());
        QuickCheckApp.press(done, R.id.dialog_btn_positive);

        RecyclerView after = reloaded(home, addons);
        assertEquals(QuickCheckApp.string(R.string.addon_overview_booked_addons_section), sectionOf(after, "Data 500 MB"));
        TextView balance = QuickCheckApp.content(home, AddonsOverviewFragment.class).getView().findViewById(R.id.common_toolbar_title_middle);
        // The toolbar shows the same 1051 cents as 10,51 followed by the euro sign string.
        assertEquals("10,51 " + QuickCheckApp.string(R.string.balance_euro_sign), balance.getText().toString());
    }

    @Test
    public void bookingWithTooLittleBalanceOffersTheTopUp() {
        open("491727654321");
        row(list, "Data 1 GB").findViewById(R.id.addons_overview_list_item_right_image).performClick();
        QuickCheckApp.press(QuickCheckApp.dialog(), R.id.dialog_btn_positive);

        Dialog passive = QuickCheckApp.dialog();
        assertEquals(QuickCheckApp.string(R.string.addon_passive_state_confirmation_popup_description), QuickCheckApp.message(passive));
        // Too little balance: the backend keeps 200 cents and the passive dialog offers a top-up
        // instead.
        assertEquals(200, backend.server().state().mainBalance());
        QuickCheckApp.press(passive, R.id.dialog_btn_positive);

        Intent topUp = AppDriver.nextStarted();
        assertTrue(topUp.toUri(0).contains(TopupOverViewFragment.class.getName()));
        // The top-up intent carries a flag saying it comes from the add-ons.
        assertTrue(topUp.getBooleanExtra("isComingFromAddonToTopup", false));
    }

    @Test
    public void eachSectionHasItsTab() {
        AddonsOverviewFragment addons = open("491721234567");
        // The tab layout's first child holds the tab views: three tabs, the second labelled Units.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) addons.getView().findViewById(R.id.addons_overview_tab_layout)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Units", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertNotNull(row(list, "Data 500 MB"));

        // Clicking the Units tab swaps the list: the units row appears and the data row is gone.
        AppDriver.click(tabs.getChildAt(1));
        assertNotNull(row(list, "Units 100"));
        assertNull(row(list, "Data 500 MB"));
    }

    @Test
    public void cancellingAnAddonRemovesIt() {
        AddonsOverviewFragment addons = open("491721234567");
        HomeActivity home = (HomeActivity) addons.getActivity();
        // For this subscriber Data 1 GB is already booked, so the same button leads to the cancel
        // dialog.
        row(list, "Data 1 GB").findViewById(R.id.addons_overview_list_item_right_image).performClick();
        QuickCheckApp.press(QuickCheckApp.dialog(), R.id.dialog_btn_positive);
        Dialog done = QuickCheckApp.dialog();
        assertEquals(QuickCheckApp.string(R.string.addon_overview_success_cancel_popup_description, "Data 1 GB"), QuickCheckApp.message(done));
        QuickCheckApp.press(done, R.id.dialog_btn_positive);

        RecyclerView after = reloaded(home, addons);
        assertEquals(QuickCheckApp.string(R.string.addon_overview_bookable_addons_section), sectionOf(after, "Data 1 GB"));
        // The backend's offer list no longer contains the quoted value 9002 anywhere in its JSON.
        assertFalse(backend.server().state().user().getAsJsonArray("offerInstList").toString().contains("\"9002\""));
    }
}
