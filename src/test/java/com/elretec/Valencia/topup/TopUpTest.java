package com.elretec.Valencia.topup;

import static com.elretec.Valencia.topup.TopUpScreens.awaitDialog;
import static com.elretec.Valencia.topup.TopUpScreens.message;
import static com.elretec.Valencia.topup.TopUpScreens.openOverview;
import static com.elretec.Valencia.topup.TopUpScreens.press;
import static com.elretec.Valencia.topup.TopUpScreens.tap;
import static com.elretec.Valencia.topup.TopUpScreens.tapToOpen;
import static com.elretec.Valencia.topup.TopUpScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.topup.pin.ValenciaPinDialog;

import java.lang.reflect.Field;

import backend.BackendServer;

import config.BankRegistrationUrls;

import de.vodafone.callyaflex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The top-up ways and the balance transfer, each from the top-up overview, against the backend
 * stand-in (seed: the customer has 12,50 €, PIN 1234, direct debit registered, one pending
 * request from 01727654321; voucher 12345678901234 is worth 15 €).
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TopUpScreens.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void type(AppbarCommonActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void choose(AppbarCommonActivity screen, int groupId, int index) {
        ((ViewGroup) screen.findViewById(groupId)).getChildAt(index).performClick();
    }

    /** Enters the PIN into the PIN dialog the screen asked for. */
    private static Dialog enterPin(Dialog previous, String pin) throws InterruptedException {
        Dialog pinDialog = awaitDialog(previous);
        assertTrue(pinDialog instanceof ValenciaPinDialog);
        ((EditText) pinDialog.findViewById(R.id.dialog_editText)).setText(pin);
        press(pinDialog, R.id.dialog_btn_positive);
        return pinDialog;
    }

    @Test
    public void voucherRaisesTheBalanceOnceAndShortCodesStayDisabled() throws Exception {
        AppbarCommonActivity overview = openOverview();

        type(overview, R.id.top_up_voucher_code_et, "1234567890123");
        assertFalse(overview.findViewById(R.id.top_up_voucher_request_imv).isEnabled());

        type(overview, R.id.top_up_voucher_code_et, "12345678901234");
        tap(overview, R.id.top_up_voucher_request_imv);
        assertTrue(message(awaitDialog(null)).contains("15,00"));
        assertEquals(2750, backend.state().mainBalance());
    }

    @Test
    public void transferSendsTheAmountAndTheBalanceFalls() throws Exception {
        AppbarCommonActivity transfer = tapToOpen(openOverview(), R.id.top_up_overview_transfer);

        choose(transfer, R.id.balance_amount_group, 0);
        type(transfer, R.id.top_up_balance_contact_et, "01727654321");
        tap(transfer, R.id.top_up_balance_send_request);

        awaitDialog(null);
        assertTrue(backend.state().mainBalance() < 1250);
    }

    @Test
    public void swipingAPendingRequestDeletesIt() throws Exception {
        AppbarCommonActivity transfer = tapToOpen(openOverview(), R.id.top_up_overview_transfer);
        RecyclerView requests = transfer.findViewById(R.id.balance_transfer_requests_recycler);
        waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() == 1);
        requests.measure(1000, 1000);
        requests.layout(0, 0, 1000, 1000);

        swipe(requests, 0);

        waitFor(() -> backend.state().user().getAsJsonArray("balanceTransferList").size() == 0);
        assertEquals(0, requests.getAdapter().getItemCount());
    }

    /** Swipes the row left as ItemTouchHelper reports a finished swipe. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
                return;
            }
        }
        throw new AssertionError("no swipe handling");
    }

    @Test
    public void directDebitAsksForThePinAndTopsUp() throws Exception {
        AppbarCommonActivity direct = tapToOpen(openOverview(), R.id.top_up_overview_direct_auflden);

        choose(direct, R.id.direct_komfort_rg, 0);
        tap(direct, R.id.direct_komfort_btn);
        Dialog confirm = awaitDialog(null);
        press(confirm, R.id.dialog_btn_positive);
        Dialog pin = enterPin(confirm, "1234");

        awaitDialog(pin);
        assertTrue(backend.state().mainBalance() > 1250);
    }

    @Test
    public void automaticTopUpActivatesAndDeactivates() throws Exception {
        AppbarCommonActivity auto = tapToOpen(openOverview(), R.id.top_up_overview_auto_auflden);

        choose(auto, R.id.auto_komfort_rg, 0);
        tap(auto, R.id.auto_komfort_activate_btn);
        Dialog confirm = awaitDialog(null);
        press(confirm, R.id.dialog_btn_positive);
        Dialog success = awaitDialog(enterPin(confirm, "1234"));
        assertTrue(backend.state().user().get("isElmeLinBooked").getAsBoolean());
        press(success, R.id.dialog_btn_positive);

        tap(auto, R.id.auto_komfort_deactivate_btn);
        confirm = awaitDialog(success);
        press(confirm, R.id.dialog_btn_positive);
        awaitDialog(enterPin(confirm, "1234"));
        assertFalse(backend.state().user().get("isElmeLinBooked").getAsBoolean());
    }

    @Test
    public void pinChangeWithAMismatchedRepeatShowsTheError() throws Exception {
        AppbarCommonActivity auto = tapToOpen(openOverview(), R.id.top_up_overview_auto_auflden);
        AppbarCommonActivity pin = tapToOpen(auto, R.id.common_toolbar_right_img);

        type(pin, R.id.pin_management_new_pass_et, "1111");
        type(pin, R.id.pin_management_confirm_pass_et, "2222");
        tap(pin, R.id.pin_management_btn);

        assertEquals(pin.getString(R.string.topup_komfort_pin_default_error), message(awaitDialog(null)));
        assertEquals("1234", backend.state().user().get("pin").getAsString());
    }

    @Test
    public void bankFormRejectsABadEmailAndReachesTheBankPage() throws Exception {
        backend.state().useSubscriber("491727654321");
        AppbarCommonActivity form = tapToOpen(openOverview(), R.id.top_up_overview_register_auflden);
        int[] fields = {R.id.topup_komfort_register_first_name_et, R.id.topup_komfort_register_last_name_et,
                R.id.topup_komfort_register_street_et, R.id.topup_komfort_register_house_num_et,
                R.id.topup_komfort_register_postal_et, R.id.topup_komfort_register_city_et};
        for (int field : fields) {
            type(form, field, "Max 1");
        }
        type(form, R.id.topup_komfort_register_email_et, "max.example");
        tap(form, R.id.topup_komfort_register_btn);
        Dialog error = awaitDialog(null);
        assertEquals(form.getString(R.string.topup_komfort_error_no_valid_email), message(error));
        press(error, R.id.dialog_btn_positive);

        type(form, R.id.topup_komfort_register_email_et, "max@example.org");
        form.findViewById(R.id.topup_komfort_register_btn).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        AppbarCommonActivity page = TopUpScreens.next(form);
        WebView webView = page.findViewById(R.id.recharge_bank_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url.startsWith(backend.baseUrl() + "bank/registration.html"));

        String success = url.replace("bank/registration.html", BankRegistrationUrls.getSuccessUrl());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, success, null);
        press(awaitDialog(error), R.id.dialog_btn_positive);
        assertTrue(page.isFinishing());
    }
}
