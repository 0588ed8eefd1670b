/*
 * Tests the welcome screen for a customer who has already given consent: its button asks about
 * push messages and then leads home. The allowing test grants location first, so home follows the
 * dialog at once and the backend's push permission ends as Y. The denying test points Dexter at
 * this test's application, goes through Dexter's permission screen and answers the system request
 * with a denial. Home still follows.
 */
package onboardingflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.onboarding.fragment.OnboardingWelcomeFragment;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import de.vodafone.callyaflex.R;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;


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
        // With consent already stored, onboarding for this number shows the welcome screen instead
        // of the legal text.
        PreferenceHelper.putBoolean("isUserAcceptConsent", true);
        // With location granted beforehand, no permission screen comes between the dialog and
        // home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000001");
        Flow.await(onboarding, OnboardingWelcomeFragment.class);

        Flow.click(onboarding, R.id.onboarding_welcome_btn);
        assertEquals("Get our offers as push messages?", Flow.dialogMessage());
        Flow.clickDialogButton(R.id.dialog_btn_positive);

        assertEquals(HomeActivity.class.getName(), Flow.nextScreen());
        // The push consent reaches the backend later, so the test idles until permission PSH for
        // VAPP reads Y.
        testsupport.AppDriver.idleUntil(() -> "Y".equals(Flow.permission(backend, "PSH", "VAPP")));
    }

    @Test
    public void denyingTheLocationStillGoesHome() throws Exception {
        PreferenceHelper.putBoolean("isUserAcceptConsent", true);
        // Dexter keeps the application it was first initialized with: this test's one takes its place
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        // Clearing the static field lets initialize run again with a new application.
        dexter.set(null, null);
        Dexter.initialize(RuntimeEnvironment.getApplication());
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000001");
        Flow.await(onboarding, OnboardingWelcomeFragment.class);

        Flow.click(onboarding, R.id.onboarding_welcome_btn);
        // The message is not checked here; the call only comes before the dialog's button is
        // pressed.
        Flow.dialogMessage();
        Flow.clickDialogButton(R.id.dialog_btn_positive);
        assertEquals(DexterActivity.class.getName(), Flow.nextScreen());
        // Flow.start turns the intent that Dexter started into a running activity, which then
        // requests the permission.
        Activity request = Flow.start(testsupport.AppDriver.nextStarted());
        // the system's permission dialog, opened by the request, answers with a denial
        testsupport.AppDriver.nextStarted();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        // The denial is delivered by hand, with the request code and permissions that Robolectric
        // recorded.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals(HomeActivity.class.getName(), Flow.nextScreen());
    }
}
