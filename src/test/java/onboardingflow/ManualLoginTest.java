package onboardingflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import com.elretec.Valencia.auth.fragment.AuthenticationFragment;
import com.elretec.Valencia.auth.fragment.ManualAuthenticationRequestTokenFragment;
import com.elretec.Valencia.auth.fragment.ManualAuthenticationValidateTokenFragment;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/**
 * The manual login with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualLoginTest {

    /**
     * The number submitted on the way to the check screen; the sent code and the pending request
     * are looked up in the backend under the same key.
     */
    private static final String MSISDN = "491720000004";

    @Rule
    public FlowRule backend = new FlowRule();

    /** The code request screen the test opened last. */
    private FragmentActivity request;

    /**
     * Besides returning the screen, this stores it in the request field, which the last test needs
     * to pass the check screen's result back.
     */
    private FragmentActivity codeRequest() {
        FragmentActivity start = Flow.startScreen();
        Flow.click(start, R.id.welcome_Bu2);
        // Flow.follow gives the activity started for the fragment; await on it with the same class
        // comes before any view is used.
        request = Flow.follow(ManualAuthenticationRequestTokenFragment.class);
        Flow.await(request, ManualAuthenticationRequestTokenFragment.class);
        return request;
    }

    private FragmentActivity codeCheck() {
        // This local is the same activity that codeRequest just stored in the field.
        FragmentActivity request = codeRequest();
        Flow.type(request, R.id.manual_auth_req_token_phone_edt, MSISDN);
        Flow.click(request, R.id.manual_auth_req_token_btn1);
        FragmentActivity check = Flow.follow(ManualAuthenticationValidateTokenFragment.class);
        Flow.await(check, ManualAuthenticationValidateTokenFragment.class);
        // The check screen echoes the submitted number, which shows that the number travelled over
        // from the request screen.
        assertEquals(MSISDN, ((TextView) check.findViewById(R.id.manual_auth_validate_token_phone_txt)).getText().toString());
        return check;
    }

    /**
     * Returns one named object under the state's onboarding object: sms holds codes by number,
     * pending holds requests by number.
     */
    private JsonObject onboarding(String name) {
        return backend.state().root().getAsJsonObject("onboarding").getAsJsonObject(name);
    }

    private String smsCode() {
        return onboarding("sms").get(MSISDN).getAsString();
    }

    @Test
    public void submitNeedsAPhoneNumberOfTenCharacters() {
        FragmentActivity request = codeRequest();
        View submit = request.findViewById(R.id.manual_auth_req_token_btn1);
        assertFalse(submit.isEnabled());
        // Nine characters keep the button disabled; the ten on the next typing enable it.
        Flow.type(request, R.id.manual_auth_req_token_phone_edt, "017212345");
        assertFalse(submit.isEnabled());
        Flow.type(request, R.id.manual_auth_req_token_phone_edt, "0172123456");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void theCodeSentBySmsSignsTheSubscriberIn() {
        FragmentActivity check = codeCheck();
        Flow.type(check, R.id.manual_auth_validate_token_code_edt, smsCode());
        Flow.click(check, R.id.manual_auth_validate_token_btn);

        assertEquals(AuthenticationFragment.class.getName(), Flow.nextScreen());
        assertEquals("manual", AppDriver.nextStarted().getStringExtra("authentication_type"));
        // The backend now records this number as its current user.
        assertEquals(MSISDN, backend.state().root().get("currentUser").getAsString());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndClearsTheCode() {
        FragmentActivity check = codeCheck();
        // Picks a four-digit code that is sure to differ from the sent one: 0000, or 1111 when the
        // sent code is itself 0000.
        String wrong = smsCode().equals("0000") ? "1111" : "0000";
        Flow.type(check, R.id.manual_auth_validate_token_code_edt, wrong);
        Flow.click(check, R.id.manual_auth_validate_token_btn);

        assertEquals("The code is not valid.", Flow.dialogMessage());
        assertEquals("", ((TextView) check.findViewById(R.id.manual_auth_validate_token_code_edt)).getText().toString());
        assertEquals(View.VISIBLE, check.findViewById(R.id.manual_auth_validate_token_code_error_edt).getVisibility());
        // After a wrong code, the backend's current user is not this number.
        assertFalse(backend.state().root().get("currentUser").getAsString().equals(MSISDN));
    }

    @Test
    public void anUnknownNumberShowsTheErrorAndClearsTheNumber() {
        FragmentActivity request = codeRequest();
        Flow.type(request, R.id.manual_auth_req_token_phone_edt, "491799999999");
        Flow.click(request, R.id.manual_auth_req_token_btn1);

        assertEquals("This number is not known to us.", Flow.dialogMessage());
        assertEquals("", ((TextView) request.findViewById(R.id.manual_auth_req_token_phone_edt)).getText().toString());
    }

    @Test
    public void tooManyRequestedCodesShowTheMessage() {
        FragmentActivity check = codeCheck();
        // Holding the state's monitor keeps this change from interleaving with other code that
        // locks the same object.
        synchronized (backend.state()) {
            // A count of 3 makes the next resend the one the backend refuses.
            onboarding("pending").getAsJsonObject(MSISDN).addProperty("requested", 3);
        }
        Flow.click(check, R.id.manual_auth_validate_token_resend_btn);

        assertEquals("Too many codes requested. Please try again later.", Flow.dialogMessage());
    }

    @Test
    public void aCodeCheckWithoutCodeLeadsBackToAClearedNumber() {
        FragmentActivity check = codeCheck();
        synchronized (backend.state()) {
            // With the sent code removed, the backend answers the next check as if no code had
            // gone out.
            onboarding("sms").remove(MSISDN);
        }
        Flow.type(check, R.id.manual_auth_validate_token_code_edt, "0000");
        Flow.click(check, R.id.manual_auth_validate_token_btn);
        assertEquals("No code was sent to this number.", Flow.dialogMessage());
        // Confirming the dialog finishes the check screen.
        Flow.clickDialogButton(R.id.dialog_btn_positive);
        assertTrue(check.isFinishing());
        // The finished screen's result is delivered to the request screen by hand, with the check
        // screen's intent and result code, and advance(0) lets the request screen handle it before
        // its field is read.
        shadowOf(request).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), null);
        AppDriver.advance(0);
        assertEquals("", ((TextView) request.findViewById(R.id.manual_auth_req_token_phone_edt)).getText().toString());
    }
}
