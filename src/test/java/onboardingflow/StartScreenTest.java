/*
 * Tests the two entries of the start screen. welcome_Bu1 leads to the login without password,
 * whose next step depends on whether the device is on Wi-Fi; welcome_Bu2 opens the manual code
 * request. On mobile data the login ends in a started authentication activity marked radio. On
 * Wi-Fi the notice screen keeps coming back.
 */
package onboardingflow;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.GDBR_onboarding.fragment.LoginWithoutPasswordErrorFragment;
import com.elretec.Valencia.GDBR_onboarding.fragment.LoginWithoutPasswordFragment;
import com.elretec.Valencia.auth.activity.MainAuthenticationActivity;
import com.elretec.Valencia.auth.fragment.ManualAuthenticationRequestTokenFragment;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/**
 * The start screen's login without password and manual login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Rule
    public FlowRule backend = new FlowRule();

    @Test
    public void loginWithoutPasswordStartsTheRadioAuthenticationOnMobileData() {
        FragmentActivity start = Flow.startScreen();
        Flow.click(start, R.id.welcome_Bu1);
        FragmentActivity login = Flow.follow(LoginWithoutPasswordFragment.class);

        Flow.click(login, R.id.login_without_password_Bu1);
        // The intent that the click started is checked by its component class and its
        // authentication type extra.
        Intent authentication = AppDriver.nextStarted();
        assertEquals(MainAuthenticationActivity.class.getName(), authentication.getComponent().getClassName());
        assertEquals("radio", authentication.getStringExtra("authentication_type"));
    }

    @Test
    public void loginWithoutPasswordOnWifiShowsTheWifiNoticeUntilWifiIsOff() {
        FragmentActivity start = Flow.startScreen();
        // Wi-Fi is switched on after the start screen exists but before the click, so only the
        // login step sees it.
        Flow.useWifi();
        Flow.click(start, R.id.welcome_Bu1);
        FragmentActivity notice = Flow.follow(LoginWithoutPasswordErrorFragment.class);

        Flow.click(notice, R.id.login_without_password_Bu1);
        // Pressing the notice's button while still on Wi-Fi opens the same notice screen again.
        assertEquals(LoginWithoutPasswordErrorFragment.class.getName(), Flow.nextScreen());
    }

    @Test
    public void manualLoginOpensTheCodeRequest() {
        FragmentActivity start = Flow.startScreen();
        Flow.click(start, R.id.welcome_Bu2);
        assertEquals(ManualAuthenticationRequestTokenFragment.class.getName(), Flow.nextScreen());
    }
}
