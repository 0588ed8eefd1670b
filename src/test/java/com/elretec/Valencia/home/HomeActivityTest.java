/*
 * Drives HomeActivity under Robolectric with BackendRule in place, then checks which fragment sits
 * in R.id.home_content after each side menu action. Each test opens the shell with
 * NavigationHelper.openAddons and takes the started activity from AppDriver.follow into the home
 * field. The content and clickMenu helpers read that field, so it must be set before they run. The
 * second test first fills Session and AnalyticsSettings from blocking loads, so that tapping the
 * top-up guide can be seen to clear the loaded data.
 */
package com.elretec.Valencia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elretec.Valencia.addons.fragment.AddonsOverviewFragment;
import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.diy.fragment.DiyFirstTimeFragment;
import com.elretec.Valencia.faq.fragment.HelpFragment;
import com.elretec.Valencia.history.main.ui.HistoryMainFragment;
import com.elretec.Valencia.inbox.overview.ui.InboxOverviewFragment;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;
import com.elretec.Valencia.settingsoverview.fragment.SettingsOverViewFragment;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.CmsConfigLoader;
import app.customer.CustomerInfo;
import session.Session;
import settings.AnalyticsSettings;
import testsupport.AppDriver;
import testsupport.BackendRule;
import util.NavigationHelper;
import vsse.vodafone.meterchart.views.MeterChart;

/**
 * The home shell: the side menu opens each entry's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * JUnit applies the rule around every test and only accepts a public field for it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Assigned from AppDriver.follow inside each test; content and clickMenu throw a
     * NullPointerException if they run before that.
     */
    private HomeActivity home;

    private Fragment content() {
        // Returns the fragment currently attached to the home content container, or null if none
        // is, so a failed navigation shows up in the assertions.
        return home.getSupportFragmentManager().findFragmentById(R.id.home_content);
    }

    private void clickMenu(int position) {
        ListView menu = home.findViewById(R.id.side_menu_list_items);
        // The row view comes from the adapter so performItemClick can hand the list's item click
        // listener a real view, the position and an id of 0, as a tap on that row would.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, 0);
        // The condition already holds, so the wait ends at its first check; it gives AppDriver a
        // chance to run the work the click queued before the caller asserts.
        AppDriver.idleUntil(() -> true);
    }

    @Test
    public void sideMenuOpensEachEntrysScreen() {
        // Starting through the addons entry means AddonsOverviewFragment is the first screen,
        // before any menu row is clicked.
        NavigationHelper.openAddons(RuntimeEnvironment.getApplication());
        home = AppDriver.follow();
        assertTrue(content() instanceof AddonsOverviewFragment);

        // Entry i is the fragment expected after clicking menu row i, so the order must follow the
        // menu list; row 3 goes back to the addons screen the test started on.
        Class<?>[] screens = {QuickCheckFragment.class, DiyFirstTimeFragment.class, InboxOverviewFragment.class,
                AddonsOverviewFragment.class, HistoryMainFragment.class};
        for (int position = 0; position < screens.length; position++) {
            clickMenu(position);
            assertEquals(screens[position], content().getClass());
            if (position == 0) {
                // the next entry opens as soon as the quick check has loaded (its delayed warning check still pending)
                AppDriver.idleUntil(() -> home.findViewById(R.id.quick_check_meter_chart) != null
                        && ((MeterChart) home.findViewById(R.id.quick_check_meter_chart)).getMeterChartModel() != null);
            } else if (position == 1) {
                // the user looks at the tariff for a moment, while the quick check's check falls due
                AppDriver.advance(2000);
            }
        }

        // The top-up and settings controls sit outside the list, and each replaces the home
        // content fragment in place.
        AppDriver.click(home.findViewById(R.id.side_menu_top_up_btn));
        assertEquals(TopupOverViewFragment.class, content().getClass());
        AppDriver.click(home.findViewById(R.id.side_menu_settings_img));
        assertEquals(SettingsOverViewFragment.class, content().getClass());
        // Help is different: it starts AppbarCommonActivity, and the intent names HelpFragment in
        // the frag_name extra instead of changing home_content.
        AppDriver.click(home.findViewById(R.id.side_menu_help_img));
        Intent help = AppDriver.nextStarted();
        assertEquals(AppbarCommonActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(HelpFragment.class.getName(), help.getStringExtra("com.elretec.Valencia.core.view.frag_name"));
    }

    /** The top-up opened before a quick check is held: its guide covers it until tapped, which drops the quick check. */
    @Test
    public void topUpGuideCoversTheScreenUntilTapped() {
        // toBlocking().first() waits for the CMS configuration, so Session exists before the
        // customer data and the home shell need it.
        Session.create(new CmsConfigLoader().loadConfig().toBlocking().first().getData());
        AnalyticsSettings.getInstance().applyCustomer(new CustomerInfo().loadBasicData().toBlocking().first());
        AnalyticsSettings.getInstance().refresh();
        NavigationHelper.openAddons(RuntimeEnvironment.getApplication());
        home = AppDriver.follow();
        AppDriver.click(home.findViewById(R.id.side_menu_top_up_btn));

        // The overlay is cast to ImageView so that getCreatedFromResId can report which drawable
        // resource it was built from.
        View guide = home.getGuideOverlay();
        assertTrue(guide.isShown());
        assertEquals(R.drawable.top_up_valencia_guide,
                shadowOf(((ImageView) guide).getDrawable()).getCreatedFromResId());
        // The wait makes sure data did load, so the false result after the tap shows that the tap
        // cleared it.
        AppDriver.idleUntil(() -> AnalyticsSettings.getInstance().isDataLoaded());
        AppDriver.click(guide);

        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(AnalyticsSettings.getInstance().isDataLoaded());
    }
}
