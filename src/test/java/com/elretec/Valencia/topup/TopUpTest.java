/*
 * Robolectric tests that drive each top-up path from the overview that openOverview reaches
 * through the home screen's side menu. Each test then checks the dialogs the app shows and the
 * balance or records that the backend state holds afterwards. Screens open by tapping an overview
 * row and following the activity the app started. Each dialog is awaited by passing the last one
 * seen, so a new dialog is told apart from an old one still on record. Amounts are in cents: the
 * seeded 12,50 € reads as 1250.
 */
package com.elretec.Valencia.topup;

import static com.elretec.Valencia.topup.TopUpScreens.awaitDialog;
import static com.elretec.Valencia.topup.TopUpScreens.message;
import static com.elretec.Valencia.topup.TopUpScreens.openOverview;
import static com.elretec.Valencia.topup.TopUpScreens.press;
import static com.elretec.Valencia.topup.TopUpScreens.tapToOpen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.topup.pin.ValenciaPinDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import config.BankRegistrationUrls;

import de.vodafone.callyaflex.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.BackendRule;

/**
 * The top-up ways and the balance transfer, each from the top-up overview, against the backend
 * stand-in (seed: the customer has 12,50 €, PIN 1234, direct debit registered, one pending
 * request from 01727654321; voucher 12345678901234 is worth 15 €).
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    /**
     * JUnit builds a new test instance, and so a new rule, for every test method; each test reads
     * backend state through its own rule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void tearDown() {
        // Runs after every test, failed ones too, so the static list of started screens in
        // TopUpScreens is empty when the next test begins.
        TopUpScreens.closeAll();
    }

    /**
     * Sets the text at once, with no focus or key events; whatever the screen does on a text
     * change runs inside this call.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks the child at index of the group, counted from 0 in layout order, so index 0 picks the
     * group's first option.
     */
    private static void choose(AppbarCommonActivity screen, int groupId, int index) {
        ((ViewGroup) screen.findViewById(groupId)).getChildAt(index).performClick();
    }

    /** Enters the PIN into the PIN dialog the screen asked for. */
    private static Dialog enterPin(Dialog previous, String pin) {
        // The previous dialog may still be the latest one recorded, so passing it makes this wait
        // for the PIN dialog that follows it.
        Dialog pinDialog = awaitDialog(previous);
        // Fails at once if the screen showed some other dialog instead of asking for the PIN.
        assertTrue(pinDialog instanceof ValenciaPinDialog);
        ((EditText) pinDialog.findViewById(R.id.dialog_editText)).setText(pin);
        press(pinDialog, R.id.dialog_btn_positive);
        // Returned so that the caller can pass it on to awaitDialog and wait for whatever the PIN
        // entry leads to.
        return pinDialog;
    }

    @Test
    public void voucherRaisesTheBalanceOnlyOnceAndShortCodesStayDisabled() {
        HomeActivity overview = openOverview();

        // Thirteen digits, one short of the seeded voucher code, must leave the request button
        // disabled.
        type(overview, R.id.top_up_voucher_code_et, "1234567890123");
        assertFalse(overview.findViewById(R.id.top_up_voucher_request_imv).isEnabled());

        type(overview, R.id.top_up_voucher_code_et, "12345678901234");
        AppDriver.click(overview.findViewById(R.id.top_up_voucher_request_imv));
        Dialog success = awaitDialog(null);
        assertTrue(message(success).contains("15,00"));
        // The seeded 1250 plus the voucher's 1500 gives 2750.
        assertEquals(2750, backend.state().mainBalance());

        // Dismissed so that the second tap has to show a new dialog, which awaitDialog(success)
        // tells apart from this one.
        success.dismiss();
        AppDriver.click(overview.findViewById(R.id.top_up_voucher_request_imv));
        // Redeeming the same code again gets a refusal, and the balance stays at 2750.
        assertTrue(message(awaitDialog(success)).contains("already"));
        assertEquals(2750, backend.state().mainBalance());
    }

    @Test
    public void theOverviewOpensWhenTheConfigurationHasNoAccountSettings() throws Exception {
        // The relative path resolves against the working directory, which must be the module
        // folder for the app's bundled configuration to be found.
        JsonObject cms = new JsonParser().parse(Files.readString(Paths.get("src/main/assets/cms.json"))).getAsJsonObject();
        cms.getAsJsonObject("data").remove("accountSettings");
        JsonObject served = new JsonObject();
        served.add("cms", cms);
        // Served before openOverview runs, so the splash loads this trimmed configuration instead
        // of the seeded one.
        backend.state().root().add("settings", served);

        HomeActivity overview = openOverview();

        // A hidden error view shows that the overview loaded without the removed section.
        assertEquals(View.GONE, overview.findViewById(R.id.fragment_common_base_error).getVisibility());
    }

    @Test
    public void transferSendsTheAmountAndTheBalanceFalls() {
        AppbarCommonActivity transfer = tapToOpen(openOverview(), R.id.top_up_overview_transfer);

        // The first amount option; the test checks only that the balance falls, not by how much.
        choose(transfer, R.id.balance_amount_group, 0);
        // The same number that the seeded pending request came from.
        type(transfer, R.id.top_up_balance_contact_et, "01727654321");
        AppDriver.click(transfer.findViewById(R.id.top_up_balance_send_request));

        awaitDialog(null);
        // Any amount sent leaves the balance below the seeded 1250.
        assertTrue(backend.state().mainBalance() < 1250);
    }

    @Test
    public void aBalanceRequestReachesTheOtherNumber() {
        AppbarCommonActivity transfer = tapToOpen(openOverview(), R.id.top_up_overview_transfer);

        // Picks the second option of the group instead of the default.
        choose(transfer, R.id.balance_options_group, 1);
        type(transfer, R.id.top_up_balance_contact_et, "01727654321");
        AppDriver.click(transfer.findViewById(R.id.top_up_balance_send_request));

        awaitDialog(null);
        // The national number 01727654321 is stored under 491727654321, with the leading 0
        // replaced by 49, so the request shows up in that user's list.
        assertEquals(1, backend.state().root().getAsJsonObject("users").getAsJsonObject("491727654321")
                .getAsJsonArray("balanceTransferList").size());
    }

    @Test
    public void swipingAPendingRequestDeletesIt() throws Exception {
        AppbarCommonActivity transfer = tapToOpen(openOverview(), R.id.top_up_overview_transfer);
        RecyclerView requests = transfer.findViewById(R.id.balance_transfer_requests_recycler);
        // Waits for the adapter to hold the single seeded pending request.
        AppDriver.idleUntil(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() == 1);
        // A raw 1000 used as a MeasureSpec has zero mode bits, so it is UNSPECIFIED with size
        // 1000; measuring and laying out creates the row views that
        // findViewHolderForAdapterPosition needs.
        requests.measure(1000, 1000);
        requests.layout(0, 0, 1000, 1000);

        swipe(requests, 0);

        // The deletion reaches the backend asynchronously, so the wait is for its list to empty
        // before the adapter is checked.
        AppDriver.idleUntil(() -> backend.state().user().getAsJsonArray("balanceTransferList").size() == 0);
        assertEquals(0, requests.getAdapter().getItemCount());
    }

    @Test
    public void swipingARequestAboveTheSelectedOneKeepsItsTick() throws Exception {
        // Adds a second pending request, copied from the first with its own id and number, before
        // the overview loads, so the screen lists two rows.
        JsonArray pending = backend.state().user().getAsJsonArray("balanceTransferList");
        JsonObject second = pending.get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "R2");
        second.getAsJsonObject("msisdn").addProperty("nationalNumber", "01720000001");
        pending.add(second);
        AppbarCommonActivity transfer = tapToOpen(openOverview(), R.id.top_up_overview_transfer);
        RecyclerView requests = transfer.findViewById(R.id.balance_transfer_requests_recycler);
        AppDriver.idleUntil(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() == 2);
        requests.measure(1000, 1000);
        requests.layout(0, 0, 1000, 1000);
        // Selects the lower row, at position 1.
        AppDriver.click(requests.findViewHolderForAdapterPosition(1).itemView);

        // Deleting the row above the selection moves the selected request from position 1 to
        // position 0.
        swipe(requests, 0);

        AppDriver.idleUntil(() -> backend.state().user().getAsJsonArray("balanceTransferList").size() == 1);
        // Laid out again so that the shifted row gets a bound view holder at position 0.
        requests.measure(1000, 1000);
        requests.layout(0, 0, 1000, 1000);
        // The tick must follow the request to its new position, not stay with position 1.
        assertEquals(View.VISIBLE, requests.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.balance_request_select_img).getVisibility());
    }

    /** Swipes the row left as ItemTouchHelper reports a finished swipe. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, which is how it
        // is found here.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // The callback is private to ItemTouchHelper and read by its field name, so this
                // breaks if the library renames that field.
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
                // Only the first helper found gets the swipe.
                return;
            }
        }
        // Reached only when no decoration is an ItemTouchHelper.
        throw new AssertionError("no swipe handling");
    }

    @Test
    public void directDebitAsksForThePinAndTopsUp() {
        AppbarCommonActivity direct = tapToOpen(openOverview(), R.id.top_up_overview_direct_auflden);

        // The first amount option of the direct debit screen.
        choose(direct, R.id.direct_komfort_rg, 0);
        AppDriver.click(direct.findViewById(R.id.direct_komfort_btn));
        Dialog confirm = awaitDialog(null);
        press(confirm, R.id.dialog_btn_positive);
        // 1234 is the seeded PIN.
        Dialog pin = enterPin(confirm, "1234");

        // Waits for the dialog that follows the PIN entry before reading the balance.
        awaitDialog(pin);
        // Any top-up raises the balance above the seeded 1250.
        assertTrue(backend.state().mainBalance() > 1250);
    }

    @Test
    public void aWrongPinIsRefusedAndAskedForAgain() {
        AppbarCommonActivity direct = tapToOpen(openOverview(), R.id.top_up_overview_direct_auflden);

        choose(direct, R.id.direct_komfort_rg, 0);
        AppDriver.click(direct.findViewById(R.id.direct_komfort_btn));
        Dialog confirm = awaitDialog(null);
        press(confirm, R.id.dialog_btn_positive);
        // 9999 differs from the seeded 1234, so the next dialog is the refusal.
        Dialog error = awaitDialog(enterPin(confirm, "9999"));
        assertTrue(message(error).contains("PIN"));
        assertEquals(direct.getString(R.string.direct_komfort_title),
                ((TextView) error.findViewById(R.id.dialog_title)).getText().toString());
        press(error, R.id.dialog_btn_positive);

        // Confirming the refusal asks for the PIN again instead of closing the flow.
        assertTrue(awaitDialog(error) instanceof ValenciaPinDialog);
        // No top-up took place, so the balance stays at 1250.
        assertEquals(1250, backend.state().mainBalance());
    }

    @Test
    public void automaticTopUpActivatesAndDeactivatesWhenOpenedAgain() {
        HomeActivity home = openOverview();
        AppbarCommonActivity auto = tapToOpen(home, R.id.top_up_overview_auto_auflden);

        choose(auto, R.id.auto_komfort_rg, 0);
        AppDriver.click(auto.findViewById(R.id.auto_komfort_activate_btn));
        Dialog confirm = awaitDialog(null);
        // The first option of the automatic top-up group is the 15 € amount.
        assertEquals("Top up 15 € automatically?", message(confirm));
        press(confirm, R.id.dialog_btn_positive);
        Dialog success = awaitDialog(enterPin(confirm, "1234"));
        // The backend records the booking in the user's isElmeLinBooked flag.
        assertTrue(backend.state().user().get("isElmeLinBooked").getAsBoolean());
        press(success, R.id.dialog_btn_positive);

        // back on the overview, which loads again: the screen opens with the booked amount
        TopUpScreens.back(auto, home);
        auto = tapToOpen(home, R.id.top_up_overview_auto_auflden);
        // Deactivation is offered only while an amount is booked.
        assertTrue(auto.findViewById(R.id.auto_komfort_deactivate_btn).isEnabled());
        AppDriver.click(auto.findViewById(R.id.auto_komfort_deactivate_btn));
        // Success is the last dialog seen, so passing it waits for the new confirmation.
        confirm = awaitDialog(success);
        assertEquals("End the automatic top-up of 15 €?", message(confirm));
        press(confirm, R.id.dialog_btn_positive);
        // The PIN, then its success dialog, confirmed.
        press(awaitDialog(enterPin(confirm, "1234")), R.id.dialog_btn_positive);
        assertFalse(backend.state().user().get("isElmeLinBooked").getAsBoolean());

        // the same amount can be booked again
        choose(auto, R.id.auto_komfort_rg, 0);
        // After deactivation the activate button turns on again for the amount that was just
        // ended.
        assertTrue(auto.findViewById(R.id.auto_komfort_activate_btn).isEnabled());
    }

    @Test
    public void pinChangeWithAMismatchedRepeatShowsTheError() {
        AppbarCommonActivity auto = tapToOpen(openOverview(), R.id.top_up_overview_auto_auflden);
        // The toolbar's right image on the automatic top-up screen opens the PIN change screen.
        AppbarCommonActivity pin = tapToOpen(auto, R.id.common_toolbar_right_img);

        type(pin, R.id.pin_management_new_pass_et, "1111");
        type(pin, R.id.pin_management_confirm_pass_et, "2222");
        AppDriver.click(pin.findViewById(R.id.pin_management_btn));

        assertEquals(pin.getString(R.string.topup_komfort_pin_default_error), message(awaitDialog(null)));
        // A refused change leaves the seeded PIN in place.
        assertEquals("1234", backend.state().user().get("pin").getAsString());
    }

    /** The bank form of a customer without direct debit, with every field but the email filled. */
    private static AppbarCommonActivity openBankForm(BackendRule backend) {
        // Switches the subscriber before openOverview signs in, since sign-in loads the data of
        // the subscriber chosen then.
        backend.state().useSubscriber("491727654321");
        AppbarCommonActivity form = tapToOpen(openOverview(), R.id.top_up_overview_register_auflden);
        // Every field but the email gets the same text, so each test decides what email to enter.
        int[] fields = {R.id.topup_komfort_register_first_name_et, R.id.topup_komfort_register_last_name_et,
                R.id.topup_komfort_register_street_et, R.id.topup_komfort_register_house_num_et,
                R.id.topup_komfort_register_postal_et, R.id.topup_komfort_register_city_et};
        for (int field : fields) {
            type(form, field, "Max 1");
        }
        return form;
    }

    /** Sends the form with a good email and returns the bank page it opens. */
    private static AppbarCommonActivity openBankPage(AppbarCommonActivity form) {
        type(form, R.id.topup_komfort_register_email_et, "max@example.org");
        AppDriver.click(form.findViewById(R.id.topup_komfort_register_btn));
        return TopUpScreens.follow();
    }

    @Test
    public void bankFormRejectsABadEmailAndReachesTheBankPage() {
        AppbarCommonActivity form = openBankForm(backend);
        // Without an @ the email is refused before anything is sent.
        type(form, R.id.topup_komfort_register_email_et, "max.example");
        AppDriver.click(form.findViewById(R.id.topup_komfort_register_btn));
        Dialog error = awaitDialog(null);
        assertEquals(form.getString(R.string.topup_komfort_error_no_valid_email), message(error));
        press(error, R.id.dialog_btn_positive);

        AppbarCommonActivity page = openBankPage(form);
        WebView webView = page.findViewById(R.id.recharge_bank_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The bank page loads from the test server's base URL.
        assertTrue(url.startsWith(backend.server().baseUrl() + "bank/registration.html"));

        // Swapping the page path for the app's success URL imitates the bank sending the browser
        // to it.
        String success = url.replace("bank/registration.html", BankRegistrationUrls.getSuccessUrl());
        // Calling the client directly stands in for the navigation that a real WebView would
        // report.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, success, null);
        // Error is the last dialog seen, so this waits for the dialog that the success URL brings
        // up.
        press(awaitDialog(error), R.id.dialog_btn_positive);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBankPagesFailureUrlLeadsToTheRegistrationErrorScreen() {
        WebView webView = openBankPage(openBankForm(backend)).findViewById(R.id.recharge_bank_webview);
        // Same swap as for success, with the failure URL.
        String failure = shadowOf(webView).getLastLoadedUrl()
                .replace("bank/registration.html", BankRegistrationUrls.getFailureUrl());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, failure, null);
        press(awaitDialog(null), R.id.dialog_btn_positive);

        // Confirming the failure dialog opens a separate error screen, which this follows.
        AppbarCommonActivity error = TopUpScreens.follow();
        assertEquals(error.getString(R.string.mcy_komfort_registration_error_title_label),
                ((TextView) error.findViewById(R.id.top_up_title_error_tv)).getText().toString());
    }
}
