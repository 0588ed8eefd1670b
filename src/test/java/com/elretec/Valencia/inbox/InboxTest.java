/*
 * Opens the inbox through HomeActivity at side menu index 2 and covers listing, tab filtering,
 * swipe deletion and the detail screens that a tapped message starts. Before each test
 * InboxTestSupport signs a customer in, and after it every activity the test started is closed.
 * The messages and message helpers read and edit the JSON state that BackendRule holds. Rows are
 * found by scrolling the RecyclerView until one shows the wanted title, and a swipe is passed
 * straight to ItemTouchHelper's callback. Dialogs are taken one after another with dialogAfter,
 * each call naming the previous dialog so that it waits for a new one.
 */
package com.elretec.Valencia.inbox;

import static com.elretec.Valencia.inbox.InboxTestSupport.FRAGMENT_NAME;
import static com.elretec.Valencia.inbox.InboxTestSupport.click;
import static com.elretec.Valencia.inbox.InboxTestSupport.dialogAfter;
import static com.elretec.Valencia.inbox.InboxTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.idleUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;
import com.google.gson.JsonArray;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.vodafone.callyaflex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.belsazo.ui.PromotionBookingFragment;
import app.inbox2.InboxMessage;
import loan.PromotionOfferRequest;
import meltalor.PromotionDiyFragment;
import testsupport.AppDriver;
import testsupport.BackendRule;
import util.NavigationHelper;

/**
 * The inbox and its message details against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    /**
     * JUnit needs the rule field to be public; tests also call backend.state() to check balances
     * and messages.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Runs before every test, so each detail and inbox screen opens for a signed-in customer.
     */
    @Before
    public void signIn() {
        InboxTestSupport.signIn();
    }

    /**
     * Tears down every activity the test started, so none of them stays alive into the next test.
     */
    @After
    public void closeActivities() {
        InboxTestSupport.closeActivities();
    }

    @Test
    public void listsTheMessagesUnderTheThreeTabs() {
        Activity inbox = openInbox();
        RecyclerView list = inbox.findViewById(R.id.inbox_messages_recycler);
        // Tab 0 lists 8 messages and tabs 1 and 2 list 3 and 5, which add up to 8; going back to
        // tab 0 shows 8 again.
        assertEquals(8, list.getAdapter().getItemCount());

        selectTab(inbox, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        selectTab(inbox, 2);
        assertEquals(5, list.getAdapter().getItemCount());
        selectTab(inbox, 0);
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void aSwipedMessageStaysGoneAfterReload() throws Exception {
        Activity inbox = openInbox();
        // The row is looked up before the swipe because swipe needs its ViewHolder.
        RecyclerView.ViewHolder row = row(inbox, "New in your app");
        swipe(inbox, row);
        // The wait ends only when msg-info-1 has left the backend's message array, which means the
        // delete reached the backend before the inbox is reopened.
        idleUntil(() -> message("msg-info-1") == null);

        // A fresh inbox activity loads the list again, and one message fewer turns the 8 into 7.
        Activity reloaded = openInbox();
        RecyclerView list = reloaded.findViewById(R.id.inbox_messages_recycler);
        assertEquals(7, list.getAdapter().getItemCount());
        assertNull(findRow(reloaded, "New in your app"));
    }

    @Test
    public void aFailedDeleteOffersToTryAgain() throws Exception {
        Activity inbox = openInbox();
        RecyclerView.ViewHolder row = row(inbox, "New in your app");
        // Taking the message out of the backend first means the swipe's delete request asks for a
        // uuid the backend no longer has, which brings up the error dialog.
        messages().remove(message("msg-info-1"));
        swipe(inbox, row);

        // Passing null accepts any dialog that is showing, because none was shown before.
        Dialog error = dialogAfter(null);
        assertEquals("The message could not be deleted.",
                ((TextView) error.findViewById(R.id.dialog_msg)).getText().toString());
    }

    @Test
    public void tappingMarksTheMessageReadAndOpensItsDetail() {
        Activity inbox = openInbox();
        AppDriver.click(row(inbox, "2 GB for less").itemView);

        Intent detail = nextStarted();
        assertEquals(PromotionBookingFragment.class.getName(), detail.getStringExtra(FRAGMENT_NAME));
        // The message travels as a Serializable extra under the key belsaZo, and its uuid ties it
        // to the row that was tapped.
        assertEquals("msg-promo-buy-1", ((InboxMessage) detail.getSerializableExtra("belsaZo")).getUuid());
        // The read mark is checked in the backend JSON: the test waits until the message's
        // statusid is 9.
        idleUntil(() -> message("msg-promo-buy-1").get("statusid").getAsInt() == 9);
    }

    @Test
    public void anEmergencyCreditIsBookedOntoTheBalance() {
        Activity detail = openDetail("Emergency credit");
        Button cta = detail.findViewById(R.id.btn_cta);
        assertEquals("Book emergency credit", cta.getText().toString());
        AppDriver.click(cta);

        Dialog confirm = dialogAfter(null);
        // dialogAfter(confirm) waits for a dialog other than the confirmation, so the success text
        // is read from the next dialog and not from the one just tapped.
        click(confirm, R.id.dialog_btn_positive);
        Dialog success = dialogAfter(confirm);
        assertEquals("Your emergency credit of 5 € is booked. A fee of 1,50 € is due with your next top-up.",
                ((TextView) success.findViewById(R.id.dialog_msg)).getText().toString());
        // After the booking, the backend's mainBalance is 1750.
        assertEquals(1750, backend.state().mainBalance());
    }

    @Test
    public void aPromotionBeyondTheBalanceOffersTheTopUp() {
        Activity detail = openDetail("Allnet XL for four weeks");
        Button cta = detail.findViewById(R.id.btn_cta);
        // The button must be visible and must say Book offer before it is tapped, because the
        // detail screen fills it in after it opens.
        idleUntil(() -> cta.getVisibility() == View.VISIBLE && "Book offer".contentEquals(cta.getText()));
        AppDriver.click(cta);

        Dialog confirm = dialogAfter(null);
        click(confirm, R.id.dialog_btn_positive);
        Dialog failure = dialogAfter(confirm);
        // The positive button of the failure dialog leads on to the top-up screen that the next
        // assertion checks.
        click(failure, R.id.dialog_btn_positive);

        assertEquals(TopupOverViewFragment.class.getName(), nextStarted().getStringExtra(FRAGMENT_NAME));
        // After the failed booking, the backend balance is 1250.
        assertEquals(1250, backend.state().mainBalance());
    }

    @Test
    public void aBookedPromotionAsksForTheLocation() throws Exception {
        Activity detail = openDetail("2 GB for less");
        Button cta = detail.findViewById(R.id.btn_cta);
        idleUntil(() -> cta.getVisibility() == View.VISIBLE && "Book offer".contentEquals(cta.getText()));
        AppDriver.click(cta);

        Dialog confirm = dialogAfter(null);
        click(confirm, R.id.dialog_btn_positive);
        Dialog success = dialogAfter(confirm);
        assertEquals("Data 2 GB is booked.", ((TextView) success.findViewById(R.id.dialog_msg)).getText().toString());
        // After the 2 GB booking, the backend balance is 650.
        assertEquals(650, backend.state().mainBalance());
        click(success, R.id.dialog_btn_positive);

        Dialog rationale = dialogAfter(success);
        assertEquals("Allow the app to use your location for offers near you?",
                ((TextView) rationale.findViewById(R.id.dialog_msg)).getText().toString());
        // Dexter keeps the application it was first initialized with: this test's one takes its place
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        // Clearing the static instance field through reflection is what lets the initialize call
        // below store this test's application.
        dexter.set(null, null);
        Dexter.initialize(RuntimeEnvironment.getApplication());
        click(rationale, R.id.dialog_btn_positive);
        // Agreeing to the rationale starts DexterActivity, the screen Dexter uses to ask for the
        // permission.
        assertEquals(DexterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPlainMessageShowsItsTitleAndText() {
        Activity detail = openDetail("New in your app");
        assertEquals("New in your app", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("You can now see your usage history of the last three months.",
                ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void aSystemMessageActionOpensItsScreen() {
        Activity detail = openDetail("80 % of your data used");
        Button cta = detail.findViewById(R.id.btn_cta);
        assertEquals("Go to quick check", cta.getText().toString());
        AppDriver.click(cta);

        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The started HomeActivity carries menu index 0; the default of -1 makes a missing extra
        // fail the check.
        assertEquals(0, home.getIntExtra(NavigationHelper.EXTRA_MENU_INDEX, -1));
    }

    @Test
    public void aDiscountOfferIsConfiguredWithTheLoadedOffer() {
        Activity detail = openDetail("Your own price");
        Button cta = detail.findViewById(R.id.btn_cta);
        // The button turns enabled once the offer has loaded, and the fee checked below comes from
        // that offer.
        idleUntil(cta::isEnabled);
        AppDriver.click(cta);

        Intent configure = nextStarted();
        assertEquals(PromotionDiyFragment.class.getName(), configure.getStringExtra(FRAGMENT_NAME));
        assertEquals("msg-promo-diy-1", ((InboxMessage) configure.getSerializableExtra("belsaZo")).getUuid());
        // The fee is a double, so it is compared within 0.001.
        assertEquals(7.5, ((PromotionOfferRequest) configure.getSerializableExtra("offerInfo")).getFee().getValue(), 0.001);
    }

    /** The inbox as the side menu's entry opens it. */
    static Activity openInbox() {
        // Menu index 2 opens the inbox entry; starting through InboxTestSupport records the
        // controller so that closeActivities tears it down.
        Activity inbox = InboxTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(NavigationHelper.EXTRA_MENU_INDEX, 2));
        // Callers get the inbox back only once the list has an adapter with at least one row, so
        // later item counts and row lookups see data that has loaded.
        idleUntil(() -> {
            RecyclerView list = inbox.findViewById(R.id.inbox_messages_recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return inbox;
    }

    /** Opens the inbox, taps the message with the title and opens the screen that starts. */
    private Activity openDetail(String title) {
        // Tapping the row starts a new intent, and InboxTestSupport.start brings that screen up
        // and returns it.
        AppDriver.click(row(openInbox(), title).itemView);
        return InboxTestSupport.start(nextStarted());
    }

    /** The subscriber's messages as the backend holds them. */
    private JsonArray messages() {
        // The messages are stored under the user's msisdn. Gson's getAsJsonArray returns the array
        // inside the state tree, so removing an element from it changes what the backend holds.
        return backend.state().root().getAsJsonObject("inbox").getAsJsonObject("messages")
                .getAsJsonArray(backend.state().user().get("msisdn").getAsString());
    }

    private JsonObject message(String uuid) {
        // A linear search by uuid that returns null once the message is gone, which the swipe test
        // waits for.
        for (JsonElement message : messages()) {
            if (message.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                return message.getAsJsonObject();
            }
        }
        return null;
    }

    private static void selectTab(Activity inbox, int position) {
        // Assumes the tab views are children of the tab layout's first child, in tab order, so
        // position picks the tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) inbox.findViewById(R.id.inbox_overview_tab)).getChildAt(0);
        AppDriver.click(tabs.getChildAt(position));
    }

    private static RecyclerView.ViewHolder row(Activity inbox, String title) {
        RecyclerView.ViewHolder row = findRow(inbox, title);
        if (row == null) {
            // Throws an AssertionError that names the missing title, so a wrong title fails
            // clearly instead of causing a NullPointerException later.
            throw new AssertionError("no row " + title);
        }
        return row;
    }

    /** Scrolls the list to each row in turn and returns the one showing the title. */
    private static RecyclerView.ViewHolder findRow(Activity inbox, String title) {
        RecyclerView list = inbox.findViewById(R.id.inbox_messages_recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolls to row i and runs the main looper so that row i is laid out;
            // findViewHolderForAdapterPosition gives null for a row that is not laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row != null ? row.itemView.findViewById(R.id.inbox_item_message_name_txt) : null;
            // contentEquals compares the title with the CharSequence the row shows, without
            // converting it to a String first.
            if (name != null && title.contentEquals(name.getText())) {
                return row;
            }
        }
        // Returns null when no row shows the title; aSwipedMessageStaysGoneAfterReload relies on
        // that after the reload.
        return null;
    }

    /** A left swipe as ItemTouchHelper reports it to the screen's swipe callback. */
    private static void swipe(Activity inbox, RecyclerView.ViewHolder row) throws Exception {
        RecyclerView list = inbox.findViewById(R.id.inbox_messages_recycler);
        // ItemTouchHelper adds itself as an item decoration when attached, so decoration 0 is
        // taken to be the helper; the cast fails if it is not.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The private mCallback field is read through reflection so onSwiped can be called
        // directly with LEFT, with no touch events to simulate.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(row, ItemTouchHelper.LEFT);
        // Runs the main looper so that whatever the callback posted is done before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
