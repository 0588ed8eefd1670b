/*
 * Starts CommonBaseActivity and AppbarCommonActivity with intents that name WelcomeFragment. It
 * checks the fragment each host puts in its container, the title bar, and that recreation does not
 * add the fragment twice. It also checks that the app bar host redraws its balance lines after
 * BalanceManager receives new balances. BackendRule serves the backend for hosts started through
 * AppDriver.
 */
package com.elretec.Valencia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.GDBR_onboarding.fragment.WelcomeFragment;
import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.core.view.CommonBaseActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import balance.BalanceEntry;
import balance2.BalanceManager;
import testsupport.AppDriver;
import testsupport.BackendRule;

/**
 * The screen hosts show a FragmentFactory screen by name; the app bar host shows the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commonHostShowsTheNamedScreenUnderItsTitle() {
        CommonBaseActivity host = AppDriver.start(
                CommonBaseActivity.createIntentWithTitle(app, WelcomeFragment.class.getName(), R.string.app_name));

        assertTrue(host.getSupportFragmentManager()
                .findFragmentById(R.id.activity_common_base_fragment_container) instanceof WelcomeFragment);
        assertEquals(View.VISIBLE, host.findViewById(R.id.tool_bar).getVisibility());
        assertEquals(app.getString(R.string.app_name),
                ((TextView) host.findViewById(R.id.toolbar_title)).getText().toString());

        // Back from the single hosted screen is expected to finish the host itself.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    /**
     * Counts the fragments placed in the given container; a host that added its fragment again
     * after recreation would give 2 here.
     */
    private static long screens(FragmentActivity host, int containerId) {
        return host.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == containerId).count();
    }

    @Test
    public void recreatedHostsShowTheirScreenOnce() {
        // recreate() destroys and rebuilds the activity from its saved state, which already
        // restores the fragment added before.
        CommonBaseActivity common = Robolectric.buildActivity(CommonBaseActivity.class, CommonBaseActivity
                .createIntentWithTitle(app, WelcomeFragment.class.getName(), R.string.app_name)).setup().recreate().get();
        AppbarCommonActivity appBar = Robolectric.buildActivity(AppbarCommonActivity.class,
                AppbarCommonActivity.createIntent(app, WelcomeFragment.class.getName())).setup().recreate().get();

        assertEquals(1, screens(common, R.id.activity_common_base_fragment_container));
        assertEquals(1, screens(appBar, R.id.appbar_common_activity_content));
    }

    @Test
    public void appBarShowsTheBalanceAndRedrawsOnTheBalanceBroadcast() {
        AppbarCommonActivity host = AppDriver.start(AppbarCommonActivity.createIntent(app, WelcomeFragment.class.getName()));
        assertTrue(host.isCurrentFragment(WelcomeFragment.class.getName()));

        // The entries are parsed with Gson from backend-style JSON; the test expects the first
        // entry, value 1250 with unit 2, on the middle line as 12,50 €, and the bottom line to end
        // with the balance_bonus string.
        ArrayList<BalanceEntry> balances = new Gson().fromJson("["
                + "{\"balanceType\":\"1\",\"balance\":{\"currencyType\":\"EUR\",\"currencyValue\":\"1250\",\"currencyUnit\":\"2\"}},"
                + "{\"balanceType\":\"2\",\"balance\":{\"currencyType\":\"EUR\",\"currencyValue\":\"300\",\"currencyUnit\":\"2\"}}]",
                new TypeToken<ArrayList<BalanceEntry>>() { }.getType());
        BalanceManager.getInstance().updateBalances(balances);
        // The update does not redraw the toolbar in the same call, so the test idles until the
        // middle line is shown before reading it.
        AppDriver.idleUntil(() -> host.findViewById(R.id.common_toolbar_title_middle).isShown());

        assertEquals("12,50 €", ((TextView) host.findViewById(R.id.common_toolbar_title_middle)).getText().toString());
        assertTrue(((TextView) host.findViewById(R.id.common_toolbar_title_bottom)).getText().toString()
                .endsWith(app.getString(R.string.balance_bonus)));
    }
}
