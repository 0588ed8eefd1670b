/*
 * Opens account details through NavigationHelper and SettingsApp, waits for the customer's name to
 * load, and reaches the change data screen through the details' button. One test edits the
 * address, confirms the alert and reopens the details to read the new address; the other types a
 * malformed email and checks the backend's request log for the absence of an address update.
 */
package settingsarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.vodafone.callyaflex.R;

import testsupport.AppDriver;
import testsupport.BackendRule;
import util.NavigationHelper;

/**
 * Account details show the customer's data; a change of the data shows there next, a bad
 * email is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The customer data loads after the screen starts, so the name is awaited; reopening later
     * gives a screen freshly loaded from the backend.
     */
    private Activity openAccountDetails() {
        NavigationHelper.openAccountSettings(RuntimeEnvironment.getApplication());
        Activity details = SettingsApp.follow();
        AppDriver.idleUntil(() -> !SettingsApp.text(details, R.id.account_details_name).isEmpty());
        return details;
    }

    /**
     * The change data screen is only reached through the details screen's button, so the details
     * open first.
     */
    private Activity openChangeData() {
        Activity details = openAccountDetails();
        SettingsApp.click(details, R.id.account_details_change_data_btn);
        return SettingsApp.follow();
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changedDataShowsInAccountDetails() {
        SettingsApp.signIn();
        Activity details = openAccountDetails();
        assertEquals("Erika Muster", SettingsApp.text(details, R.id.account_details_name));
        assertEquals("erika.muster@mail.example", SettingsApp.text(details, R.id.account_details_email));
        assertEquals("Hauptstrasse 12, 10115 Berlin", SettingsApp.text(details, R.id.account_details_address));

        Activity change = openChangeData();
        assertEquals("Hauptstrasse", SettingsApp.text(change, R.id.change_my_data_street_et));
        // Only street and house number change; postal code and city carry over into the expected
        // "Gartenweg 3, 10115 Berlin".
        type(change, R.id.change_my_data_street_et, "Gartenweg");
        type(change, R.id.change_my_data_house_number_et, "3");
        SettingsApp.click(change, R.id.change_my_data_button);
        assertEquals(SettingsApp.string(R.string.settings_change_my_data_message_alert), SettingsApp.dialogMessage());
        SettingsApp.pressDialogButton(R.id.dialog_btn_positive);
        assertTrue(change.isFinishing());

        assertEquals("Gartenweg 3, 10115 Berlin", SettingsApp.text(openAccountDetails(), R.id.account_details_address));
    }

    @Test
    public void badEmailIsRefused() {
        SettingsApp.signIn();
        Activity change = openChangeData();
        type(change, R.id.change_my_data_email_et, "erika.muster@");
        SettingsApp.click(change, R.id.change_my_data_button);
        assertEquals(SettingsApp.string(R.string.topup_komfort_error_no_valid_email), SettingsApp.dialogMessage());
        // No request to setCustomerAddress.do appears in the backend's log, so the email check
        // happens on the device.
        assertTrue(backend.state().requests().stream().noneMatch(r -> r.path.equals("setCustomerAddress.do")));
    }
}
