/*
 * Checks which screen a user reaches, either through Flow.onboarding, where the subscriber's
 * backend data decides, or through a launch with a saved session that passes the authentication
 * screen. In the onboarding tests the subscriber number alone selects the case, so those tests
 * differ only in the number and the screen they expect. The launch tests first store an update
 * version and a session cookie, so the app starts as it does for a returning user. Screens with a
 * network check are reached only after that panel is shown and its button is clicked.
 */
package onboardingflow;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.auth.fragment.AuthenticationFragment;
import com.elretec.Valencia.auth.fragment.ManualAuthenticationRequestTokenFragment;
import com.elretec.Valencia.callyauser.fragment.CallYaUserFragment;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.onboarding.fragment.CallyaPendingConversionFragment;
import com.elretec.Valencia.onboarding.fragment.MeinVodafoneFragment;
import com.elretec.Valencia.onboarding.fragment.WrongValenciaSimFragment;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.settings.contact.ContactMethods;

import preferences.CookiePreferences;

import testsupport.AppDriver;

import util.PreferenceHelper;

/**
 * The authentication router of a returning user, and the onboarding decision by the
 * subscriber's data.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingDecisionTest {

    @Rule
    public FlowRule backend = new FlowRule();

    @Test
    public void aCustomerWithADiyTariffGoesHome() {
        Flow.onboarding(backend, "491721234567");
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen());
    }

    @Test
    public void aPublicUserOfTheAppsTariffGoesHome() {
        Flow.onboarding(backend, "491720000020");
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen());
    }

    @Test
    public void aReturningUserIsSignedInFromTheSplash() {
        // Both values are stored before Flow.launch, so they are in place when the app starts.
        PreferenceHelper.putInteger("updateVersion", 1);
        CookiePreferences.saveCookies(Collections.singleton("VFMobileSession=1"));
        Flow.launch();
        Flow.follow(AuthenticationFragment.class);
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen());
    }

    @Test
    public void aReturningUserOnWifiGetsTheManualLogin() {
        PreferenceHelper.putInteger("updateVersion", 1);
        CookiePreferences.saveCookies(Collections.singleton("VFMobileSession=1"));
        // Wi-Fi is switched on before the refresh, so the sign-in methods read again reflect it;
        // FlowRule's own refresh ran under the default connection.
        Flow.useWifi();
        // the sign-in methods as the app read them last: none over Wi-Fi
        ContactMethods.refresh();
        Flow.launch();
        FragmentActivity authentication = Flow.follow(AuthenticationFragment.class);
        // Over Wi-Fi the authentication ends on the number request screen instead of home.
        Flow.await(authentication, ManualAuthenticationRequestTokenFragment.class);
    }

    @Test
    public void aSimOfAnotherProviderGetsTheWrongSimScreen() {
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000005");
        Flow.await(onboarding, WrongValenciaSimFragment.class);
    }

    @Test
    public void aContractCustomerGetsTheContractNotice() {
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000004");
        Flow.await(onboarding, MeinVodafoneFragment.class);
    }

    @Test
    public void aPrepaidCustomerChecksTheTariffOverMobileData() {
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000002");
        // The network check panel is not shown at once, so the test idles until it is visible
        // before clicking its button.
        AppDriver.idleUntil(() -> onboarding.findViewById(R.id.network_check_layout).getVisibility() == View.VISIBLE);
        Flow.click(onboarding, R.id.network_check_btn);
        Flow.await(onboarding, CallYaUserFragment.class);
    }

    @Test
    public void aBookedConversionShowsTheDaysLeft() {
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000003");
        AppDriver.idleUntil(() -> onboarding.findViewById(R.id.network_check_layout).getVisibility() == View.VISIBLE);
        Flow.click(onboarding, R.id.network_check_btn);
        Flow.await(onboarding, CallyaPendingConversionFragment.class);
        // The number of days in the text comes from this subscriber's backend data.
        assertEquals("Your new tariff starts in 3 days.",
                ((TextView) onboarding.findViewById(R.id.callya_pending_con_txt)).getText().toString());
    }
}
