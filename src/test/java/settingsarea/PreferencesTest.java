/*
 * Covers three settings screens, each opened through NavigationHelper and SettingsApp.follow: the
 * language is switched and checked in the app's strings and in the backend user, the analytics
 * switch is toggled and reopened, and a marketing permission is toggled and read back after
 * reopening. The analytics test runs without signing in.
 */
package settingsarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.Analytics;

import app.locale.LocaleSwitcher;

import de.vodafone.callyaflex.R;

import testsupport.AppDriver;
import testsupport.BackendRule;
import util.NavigationHelper;
import util.StringUtils;

/**
 * The app language, the analytics consent and the marketing permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void switchingToEnglishChangesTheAppsStrings() {
        SettingsApp.signIn();
        // Sets German first, so the screen starts with the German row marked whatever the default
        // locale is.
        new LocaleSwitcher().setLocale("de-DE");
        NavigationHelper.openLanguageSettings(RuntimeEnvironment.getApplication());
        Activity screen = SettingsApp.follow();
        assertEquals("Deutsch", SettingsApp.text(screen, R.id.deutsch_language_tv));
        assertTrue(SettingsApp.visible(screen, R.id.deutsch_language_img));

        SettingsApp.click(screen, R.id.english_layout);
        // Only waits for the confirmation dialog; its message is not checked.
        SettingsApp.dialogMessage();
        SettingsApp.pressDialogButton(R.id.dialog_btn_positive);
        AppDriver.idleUntil(() -> SettingsApp.visible(screen, R.id.english_language_img));

        assertEquals("English", SettingsApp.text(screen, R.id.english_language_tv));
        // After the switch, strings resolved through StringUtils come out in English.
        assertEquals("Settings", StringUtils.getString(R.string.settings_title));
        assertFalse(SettingsApp.visible(screen, R.id.deutsch_language_img));
        // The choice is also stored in the backend as "en-GB".
        assertEquals("en-GB", backend.state().user().get("preferredLanguage").getAsString());
    }

    @Test
    public void theAnalyticsSwitchIsKept() {
        NavigationHelper.openAnalyticsSettings(RuntimeEnvironment.getApplication());
        Activity screen = SettingsApp.follow();
        SwitchCompat toggle = screen.findViewById(R.id.analytics_data_tb);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // The click turns off the static Analytics.enabled at once; reopening the screen then
        // shows the stored, unchecked state.
        assertFalse(Analytics.enabled);

        NavigationHelper.openAnalyticsSettings(RuntimeEnvironment.getApplication());
        assertFalse(((SwitchCompat) SettingsApp.follow().findViewById(R.id.analytics_data_tb)).isChecked());
    }

    /**
     * Waits for the permission rows to load, then returns the switch of the row whose title
     * matches; a missing title fails the test with an AssertionError naming it.
     */
    private CompoundButton permissionSwitch(Activity screen, String title) {
        ViewGroup rows = screen.findViewById(R.id.market_permissions_items_layout);
        AppDriver.idleUntil(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((android.widget.TextView) row.findViewById(R.id.market_permission_title)).getText().toString())) {
                return row.findViewById(R.id.market_permission_tb);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aMarketingPermissionIsSavedAndReadBack() {
        SettingsApp.signIn();
        // The title is resolved from resources, so the row lookup follows the current locale.
        String email = SettingsApp.string(R.string.settings_marketing_permissions_email_permission_title);
        NavigationHelper.openMarketingPermissions(RuntimeEnvironment.getApplication());
        Activity screen = SettingsApp.follow();
        CompoundButton toggle = permissionSwitch(screen, email);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        // The save shows a loading view; once it is gone, a hidden error view means the save
        // succeeded.
        AppDriver.idleUntil(() -> !SettingsApp.visible(screen, R.id.fragment_common_base_loading));
        assertFalse(SettingsApp.visible(screen, R.id.fragment_common_base_error));

        NavigationHelper.openMarketingPermissions(RuntimeEnvironment.getApplication());
        // Reopening loads the permissions again, so a checked switch shows the backend kept the
        // change.
        assertTrue(permissionSwitch(SettingsApp.follow(), email).isChecked());
    }
}
