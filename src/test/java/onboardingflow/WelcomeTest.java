package onboardingflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.onboarding.fragment.OnboardingWelcomeFragment;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import util.PreferenceHelper;

/**
 * Welcome back with the push consent.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Rule
    public FlowRule backend = new FlowRule();

    @Test
    public void allowingPushSavesTheConsentAndGoesHome() {
        PreferenceHelper.putBoolean("isUserAcceptConsent", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000001");
        Flow.await(onboarding, OnboardingWelcomeFragment.class);

        Flow.click(onboarding, R.id.onboarding_welcome_btn);
        assertEquals("Get our offers as push messages?", Flow.dialogMessage());
        Flow.clickDialogButton(R.id.dialog_btn_positive);

        assertEquals(HomeActivity.class.getName(), Flow.nextScreen());
        testsupport.AppDriver.idleUntil(() -> "Y".equals(Flow.permission(backend, "PSH", "VAPP")));
    }
}
