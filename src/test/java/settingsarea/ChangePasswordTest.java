/*
 * Each test signs in, opens the password screen and submits attempts through change(), which fills
 * the three fields, reads the dialog that answers and dismisses it, so several attempts can follow
 * on the same screen. The backend's current password is "Sommer2024"; a success is checked both by
 * the screen finishing and by the password stored in the backend's user JSON.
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

import testsupport.BackendRule;
import util.NavigationHelper;

/**
 * The password change; a wrong current password is refused, the third one in a row blocks
 * the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns the message of the answering dialog after pressing its positive button, leaving the
     * screen ready for the next attempt.
     */
    private String change(Activity screen, String current, String next, String confirm) {
        ((EditText) screen.findViewById(R.id.change_password_old_password)).setText(current);
        ((EditText) screen.findViewById(R.id.change_password_new_password)).setText(next);
        ((EditText) screen.findViewById(R.id.change_password_confirm_new_password)).setText(confirm);
        SettingsApp.click(screen, R.id.change_my_password_button);
        String message = SettingsApp.dialogMessage();
        SettingsApp.pressDialogButton(R.id.dialog_btn_positive);
        return message;
    }

    private Activity openChangePassword() {
        NavigationHelper.openChangePassword(RuntimeEnvironment.getApplication());
        return SettingsApp.follow();
    }

    @Test
    public void wrongCurrentPasswordShowsTheError() {
        SettingsApp.signIn();
        Activity screen = openChangePassword();
        assertEquals(SettingsApp.string(R.string.customer_password_popup_incorrect_description),
                change(screen, "Winter2023", "Herbst2025", "Herbst2025"));
        // After a wrong current password the old password field is emptied.
        assertEquals("", SettingsApp.text(screen, R.id.change_password_old_password));
    }

    @Test
    public void rightPasswordChangesItAndCloses() {
        SettingsApp.signIn();
        Activity screen = openChangePassword();
        // New password and confirmation differ here ("Herbst2025" against "Herbst2026"), so the
        // mismatch message comes first; the second attempt on the same screen uses a matching
        // pair.
        assertEquals(SettingsApp.string(R.string.settings_change_password_password_not_equal_confirm_password),
                change(screen, "Sommer2024", "Herbst2025", "Herbst2026"));
        assertEquals(SettingsApp.string(R.string.settings_change_password_confirmed_message_description),
                change(screen, "Sommer2024", "Herbst2025", "Herbst2025"));
        assertTrue(screen.isFinishing());
        assertEquals("Herbst2025", backend.state().user().get("password").getAsString());
    }

    @Test
    public void thirdWrongPasswordBlocksTheAccount() {
        SettingsApp.signIn();
        Activity screen = openChangePassword();
        // The first two wrong attempts' messages are discarded; only the third, "a3", must return
        // the blocked message.
        change(screen, "a1", "Herbst2025", "Herbst2025");
        change(screen, "a2", "Herbst2025", "Herbst2025");
        assertEquals(SettingsApp.string(R.string.user_blocked_popup_description), change(screen, "a3", "Herbst2025", "Herbst2025"));
    }
}
