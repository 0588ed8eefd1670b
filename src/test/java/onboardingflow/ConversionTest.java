/*
 * A single Robolectric test signs subscriber 491720000002 in without a password and passes the
 * network check to reach the prepaid user's offer. It opens the conversion screen, turns on one
 * consent and submits. It then checks the confirmation dialog, the next screen, and what the
 * backend stored: the future tariff and both marketing permissions.
 */
package onboardingflow;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.GDBR_onboarding.fragment.WelcomeFragment;
import com.elretec.Valencia.callyauser.fragment.CallYaUserConversionFragment;
import com.elretec.Valencia.callyauser.fragment.CallYaUserFragment;

import com.google.gson.JsonObject;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/**
 * The prepaid user's offer, converted with the chosen consents.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

    /**
     * Flow takes it as a BackendRule, so this rule is one.
     */
    @Rule
    public FlowRule backend = new FlowRule();

    @Test
    public void theConversionStoresTheConsentsAndBooksTheTariff() {
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000002");
        // The network check appears asynchronously, so the wait comes before the click.
        AppDriver.idleUntil(() -> onboarding.findViewById(R.id.network_check_layout).isShown());
        Flow.click(onboarding, R.id.network_check_btn);
        Flow.await(onboarding, CallYaUserFragment.class);
        Flow.click(onboarding, R.id.callya_user_conversion_btn);

        // Follow fails unless the app's next screen names this fragment.
        FragmentActivity conversion = Flow.follow(CallYaUserConversionFragment.class);
        Flow.await(conversion, CallYaUserConversionFragment.class);
        Flow.click(conversion, R.id.callya_user_conversion_ip_permission_toggle_btn);
        // The submit button turns on asynchronously after the toggle, so the click waits for it.
        AppDriver.idleUntil(() -> conversion.findViewById(R.id.callya_user_conversion_submit_btn).isEnabled());
        Flow.click(conversion, R.id.callya_user_conversion_submit_btn);

        assertEquals("Your switch is ordered. Log in again once it is done.", Flow.dialogMessage());
        Flow.clickDialogButton(R.id.dialog_btn_positive);
        // nextScreen only peeks at the started intent and does not open it.
        assertEquals(WelcomeFragment.class.getName(), Flow.nextScreen());

        JsonObject user = backend.state().user();
        assertEquals("FLEX", user.getAsJsonObject("tariffInfo").getAsJsonObject("bookedTariff").get("futureTariffKiasCode").getAsString());
        // The toggled consent is stored as Y.
        assertEquals("Y", Flow.permission(backend, "IPA", "NONE"));
        // The consent left untouched is stored as N.
        assertEquals("N", Flow.permission(backend, "GEO", "NONE"));
    }
}
