/*
 * Tests the consent step on the legal text and the tutorial that follows, whose ending depends on
 * how the user got there. The tutorial helper presses consent, checks the stored consent flag and
 * waits for the tutorial screen. A customer without consent goes on to home. The wrong-SIM and
 * contract-notice paths end in tutorials that finish without starting another screen. The
 * marketing choice on the legal text also stores consent and finishes that screen.
 */
package onboardingflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.inappbrowser.fragment.InAppBrowserFragment;
import com.elretec.Valencia.marketingpermissions.fragment.MarketingPermissionsFragment;
import com.elretec.Valencia.onboarding.fragment.LegalTextFragment;
import com.elretec.Valencia.onboarding.fragment.MeinVodafoneFragment;
import com.elretec.Valencia.onboarding.fragment.WrongValenciaSimFragment;
import com.elretec.Valencia.tutorial.fragment.TutorialFragment;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

import util.PreferenceHelper;

/**
 * The consent step and the tutorial, whose end depends on the user state.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Rule
    public FlowRule backend = new FlowRule();

    /** The consent given on the legal text leads to the tutorial. */
    private FragmentActivity tutorial(FragmentActivity legalText) {
        Flow.click(legalText, R.id.legal_consent_btn);
        // Consent is stored in preferences by the press itself; the flag reads false when it is
        // absent.
        assertTrue(PreferenceHelper.getBoolean("isUserAcceptConsent", false));
        FragmentActivity tutorial = Flow.follow(TutorialFragment.class);
        Flow.await(tutorial, TutorialFragment.class);
        return tutorial;
    }

    @Test
    public void aCustomerWithoutConsentSkipsTheTutorialToHome() {
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000001");
        FragmentActivity tutorial = tutorial(Flow.follow(LegalTextFragment.class));

        Button skip = tutorial.findViewById(R.id.skip_tutorial_btn);
        // On this path the skip button reads Skip and leads home; on the wrong-SIM path it reads
        // Close and starts nothing.
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        assertEquals(HomeActivity.class.getName(), Flow.nextScreen());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void aWrongSimClosesTheTutorialAfterTheRegistrationPage() {
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000005");
        Flow.await(onboarding, WrongValenciaSimFragment.class);
        // The wrong-SIM screen's button leads to the legal text, and consent there leads to the
        // tutorial.
        Flow.click(onboarding, R.id.wrong_valencia_sim_btn);
        FragmentActivity tutorial = tutorial(Flow.follow(LegalTextFragment.class));

        // The registration button is not there at once, so the test idles until it can be found.
        AppDriver.idleUntil(() -> tutorial.findViewById(R.id.unregistered_valencia_sim_btn) != null);
        Flow.click(tutorial, R.id.unregistered_valencia_sim_btn);
        assertEquals(InAppBrowserFragment.class.getName(), Flow.nextScreen());
        // The in-app browser learns what to show from a string extra in the started intent.
        assertEquals("unRegisteredValenciaSim", AppDriver.nextStarted().getStringExtra("inAppBrowserArgumentKey"));

        Button skip = tutorial.findViewById(R.id.skip_tutorial_btn);
        assertEquals("Close", skip.getText().toString());
        skip.performClick();
        // advance(0) lets the close take effect before the test checks that the tutorial is
        // finishing.
        AppDriver.advance(0);
        assertTrue(tutorial.isFinishing());
        // The close starts nothing: the driver has no next started intent.
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void theMarketingChoiceOnTheLegalTextOpensTheMarketingPermissions() {
        Flow.onboarding(backend, "491720000001");
        FragmentActivity legalText = Flow.follow(LegalTextFragment.class);
        // The marketing button stores consent, opens the marketing permissions and finishes the
        // legal text, all without the tutorial.
        Flow.click(legalText, R.id.legal_marketing_permission_btn);

        assertTrue(PreferenceHelper.getBoolean("isUserAcceptConsent", false));
        assertEquals(MarketingPermissionsFragment.class.getName(), Flow.nextScreen());
        assertTrue(legalText.isFinishing());
    }

    @Test
    public void theContractNoticeLeadsToATutorialWhoseLastPageClosesIt() {
        FragmentActivity onboarding = Flow.onboarding(backend, "491720000004");
        Flow.await(onboarding, MeinVodafoneFragment.class);
        // The contract notice's button leads straight to the tutorial, without the legal text
        // step.
        Flow.click(onboarding, R.id.mein_vodafone_sim_btn);
        FragmentActivity tutorial = Flow.follow(TutorialFragment.class);
        Flow.await(tutorial, TutorialFragment.class);

        AppDriver.idleUntil(() -> tutorial.findViewById(R.id.tutorial_registered_valencia_sim_btn) != null);
        Flow.click(tutorial, R.id.tutorial_registered_valencia_sim_btn);
        // The last-page button finishes the tutorial and starts no other screen.
        assertTrue(tutorial.isFinishing());
        assertNull(AppDriver.nextStarted());
    }
}
