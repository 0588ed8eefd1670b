/*
 * Starts DialogActivity with a PushNotification extra, the way a push arrives, then presses the
 * dialog's positive button and checks the intent the app starts next. press runs that sequence and
 * checks the button's label first. push builds the notification from a message name, a uuid and a
 * free unit type code. The tests cover routing by message name, a uuid the inbox does not hold,
 * and a push with no signed-in customer. Sign-in and activity cleanup come from InboxTestSupport.
 */
package com.elretec.Valencia.inbox;

import static com.elretec.Valencia.inbox.InboxTestSupport.FRAGMENT_NAME;
import static com.elretec.Valencia.inbox.InboxTestSupport.click;
import static com.elretec.Valencia.inbox.InboxTestSupport.dialogAfter;
import static com.elretec.Valencia.inbox.InboxTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.inbox.belsazo.ui.InboxDetailFragment;
import com.elretec.Valencia.inbox.overview.ui.InboxOverviewFragment;
import com.elretec.Valencia.pushnotification.presenter.DialogActivity;
import com.elretec.Valencia.splash.activity.SplashActivity;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;

import de.vodafone.callyaflex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.PushNotification;
import settings.AnalyticsSettings;
import testsupport.BackendRule;
import util.NavigationHelper;

/**
 * The push message dialog: its button names and opens the screen for the message's kind.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDialogTest {

    /**
     * Supplies the backend's inbox, which the Read route and the missing-message case depend on.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        InboxTestSupport.signIn();
    }

    @After
    public void closeActivities() {
        InboxTestSupport.closeActivities();
    }

    @Test
    public void theButtonRoutesByMessageType() {
        // InsffcntBalance produces a Top up button that leads to TopupOverViewFragment.
        assertEquals(TopupOverViewFragment.class.getName(),
                press(push("InsffcntBalance", "msg-balance-1", null), "Top up").getStringExtra(FRAGMENT_NAME));

        // Only this push has a free unit type code; its button opens HomeActivity at menu index 0.
        Intent quickCheck = press(push("DataUsgNtfctnThrshld1", "msg-data-1", "C_Data_National"), "Go to quick check");
        assertEquals(HomeActivity.class.getName(), quickCheck.getComponent().getClassName());
        assertEquals(0, quickCheck.getIntExtra(NavigationHelper.EXTRA_MENU_INDEX, -1));

        // GeneralInformation first opens the inbox overview; starting that intent then goes on to
        // the detail for msg-info-1.
        Intent inbox = press(push("GeneralInformation", "msg-info-1", null), "Read");
        assertEquals(InboxOverviewFragment.class.getName(), inbox.getStringExtra(FRAGMENT_NAME));
        InboxTestSupport.start(inbox);
        assertEquals(InboxDetailFragment.class.getName(), nextStarted().getStringExtra(FRAGMENT_NAME));
    }

    @Test
    public void aPushForAMessageNoLongerThereSaysSo() {
        // msg-gone names a message the inbox does not hold, so opening the inbox shows the
        // not-found dialog.
        InboxTestSupport.start(press(push("GeneralInformation", "msg-gone", null), "Read"));
        Dialog notFound = dialogAfter(null);
        assertEquals("This message is no longer in your inbox.",
                ((TextView) notFound.findViewById(R.id.dialog_msg)).getText().toString());
    }

    @Test
    public void withoutASignedInCustomerThePushOpensTheAppStart() {
        // Stopping AnalyticsSettings undoes the sign-in from the setup method, so the same Top up
        // press now leads to SplashActivity.
        AnalyticsSettings.getInstance().stop();
        Intent start = press(push("InsffcntBalance", "msg-balance-1", null), "Top up");
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
    }

    private static PushNotification push(String messageName, String uuid, String freeUnitTypeCode) {
        // The payload's fourth argument is left null in every case.
        return new PushNotification("A message for you",
                new PushNotification.Payload(messageName, uuid, freeUnitTypeCode, null));
    }

    /** Shows the push as the push service does, checks the button's text, presses it. */
    private static Intent press(PushNotification notification, String buttonText) {
        // The extra key is spelled notification_masseage here, and it must keep that spelling.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("notification_masseage", notification);
        InboxTestSupport.start(intent);
        Dialog dialog = dialogAfter(null);
        Button button = dialog.findViewById(R.id.dialog_btn_positive);
        // The label is checked before the click, so a wrong button text fails here, before any
        // routing.
        assertEquals(buttonText, button.getText().toString());
        click(dialog, R.id.dialog_btn_positive);
        // Returns the intent for whatever activity the button started.
        return nextStarted();
    }
}
