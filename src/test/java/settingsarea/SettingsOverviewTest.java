/*
 * Tests of the settings overview under Robolectric: each test reaches the home screen the way the
 * app routes there, opens the side menu's settings icon and checks the overview's rows. Every row
 * click starts an activity, and opened() reads which fragment that activity's intent names. Each
 * call to opened() takes one started intent off the list, so it must pair with exactly one click.
 * The second test calls AnalyticsSettings.stop() before opening, and then the account and
 * marketing rows are gone while the language row stays.
 */
package settingsarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elretec.Valencia.accountdetails.fragment.AccountDetailsFragment;
import com.elretec.Valencia.analyticsdata.fragment.AnalyticsDataFragment;
import com.elretec.Valencia.applanguage.fragment.ChangeLanguageFragment;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.marketingpermissions.fragment.MarketingPermissionsFragment;
import com.elretec.Valencia.settingsoverview.fragment.DataPrivacyFragment;
import com.elretec.Valencia.settingsoverview.fragment.TermsAndConditionsFragment;
import com.elretec.Valencia.settingsoverview.fragment.TermsOfUseFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.vodafone.callyaflex.R;

import settings.AnalyticsSettings;

import testsupport.AppDriver;
import testsupport.BackendRule;
import util.NavigationHelper;

/**
 * The settings icon of the side menu opens the overview, whose rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsOverviewTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The home screen as the app routes there, then the settings icon of its side menu. */
    private Activity openOverview() {
        // AppDriver.follow() waits up to 10 s for the activity the app starts and creates it. It
        // fails the test if no activity is started.
        NavigationHelper.openHome(RuntimeEnvironment.getApplication());
        HomeActivity home = AppDriver.follow();
        SettingsApp.click(home, R.id.home_toolbar_left_img);
        SettingsApp.click(home, R.id.side_menu_settings_img);
        return home;
    }

    /**
     * Reads the fragment class name that a row's click put into the started intent's "frag_name"
     * extra.
     */
    private String opened() {
        Intent intent = AppDriver.nextStarted();
        return intent.getStringExtra("com.elretec.Valencia.core.view.frag_name");
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingsApp.signIn();
        Activity home = openOverview();
        // Takes one pending started intent off the list. This way the first opened() in the loop
        // reads the account row's intent and not a leftover one.
        AppDriver.nextStarted();
        assertEquals(SettingsApp.string(R.string.settings_account), SettingsApp.text(home, R.id.settings_over_view_account_item, R.id.base_item_title));

        // rows and screens are parallel arrays: rows[i] must open screens[i]. Both arrays need the
        // same length and order.
        int[] rows = {R.id.settings_over_view_account_item, R.id.settings_over_view_marketing_permissions_item,
                R.id.settings_over_view_language_item, R.id.settings_over_view_analytics_item,
                R.id.settings_over_view_terms_of_use_item, R.id.settings_over_view_terms_of_conditions_item,
                R.id.settings_over_view_data_privacy_item};
        Class<?>[] screens = {AccountDetailsFragment.class, MarketingPermissionsFragment.class,
                ChangeLanguageFragment.class, AnalyticsDataFragment.class, TermsOfUseFragment.class,
                TermsAndConditionsFragment.class, DataPrivacyFragment.class};
        for (int i = 0; i < rows.length; i++) {
            SettingsApp.click(home, rows[i]);
            // This compares class names as strings, for example AccountDetailsFragment's fully
            // qualified name against the extra.
            assertEquals(screens[i].getName(), opened());
        }
    }

    @Test
    public void withoutCustomerTheAccountRowsAreHidden() {
        SettingsApp.signIn();
        AnalyticsSettings.getInstance().stop();
        Activity home = openOverview();
        assertFalse(SettingsApp.visible(home, R.id.settings_over_view_account_item));
        assertFalse(SettingsApp.visible(home, R.id.settings_over_view_marketing_permissions_item));
        // The language row stays visible, so the overview itself is still shown.
        assertTrue(SettingsApp.visible(home, R.id.settings_over_view_language_item));
    }
}
