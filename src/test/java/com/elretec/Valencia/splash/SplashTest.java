/*
 * Launches SplashActivity, through AppDriver or Robolectric, and checks where the app goes next,
 * based on the cookies and the updateVersion preference stored before launch. The route tests wait
 * for the next started intent and check its activity and its frag_name extra. The back test
 * instead reads the main looper's schedule and checks that nothing starts. Two tests set the build
 * tags to test-keys, which makes the splash show its root detection dialog, and then press one of
 * its buttons.
 */
package com.elretec.Valencia.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.splash.activity.SplashActivity;

import com.elretec.Valencia.GDBR_onboarding.fragment.WelcomeFragment;
import com.elretec.Valencia.auth.activity.MainAuthenticationActivity;
import com.elretec.Valencia.auth.fragment.AuthenticationFragment;
import com.elretec.Valencia.core.view.CommonBaseActivity;

import de.vodafone.callyaflex.R;

import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import preferences.CookiePreferences;
import session.Session;
import testsupport.AppDriver;
import testsupport.BackendRule;
import util.PreferenceHelper;

/**
 * The app's start: the splash loads the CMS configuration, then routes by what is stored; a
 * rooted device is asked first.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The extra that names the fragment the target activity shows; InboxTestSupport uses the same
     * key.
     */
    private static final String FRAGMENT = "com.elretec.Valencia.core.view.frag_name";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void firstRunOfAVersionResetsAndOpensTheStartScreen() {
        // A cookie is stored but no updateVersion, so the launch takes the first-run path.
        CookiePreferences.saveCookies(Set.of("SESSION=earlier-version; Path=/"));

        Activity splash = AppDriver.launch();
        Intent next = AppDriver.waitForStart();

        assertEquals(CommonBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WelcomeFragment.class.getName(), next.getStringExtra(FRAGMENT));
        // The first run stores updateVersion as 1 and clears the stored cookies.
        assertEquals(1, PreferenceHelper.getInteger("updateVersion"));
        assertTrue(CookiePreferences.getCookies() == null || CookiePreferences.getCookies().isEmpty());
        assertNotNull(Session.getInstance().getData().getBalanceOptions());
        // The backend records every request, and the check shows that the splash fetched cms.json.
        assertTrue(backend.state().requests().stream().anyMatch(request -> request.path.equals("cms.json")));
        // The splash finishes itself after starting the welcome screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedSessionOpensTheAuthenticationByRadio() {
        // updateVersion is already 1, so there is no reset, and the stored session leads to
        // authentication.
        PreferenceHelper.putInteger("updateVersion", 1);
        CookiePreferences.saveCookies(Set.of("SESSION=signed-in; Path=/"));

        AppDriver.launch();
        Intent next = AppDriver.waitForStart();

        assertEquals(MainAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthenticationFragment.class.getName(), next.getStringExtra(FRAGMENT));
        assertEquals("radio", next.getStringExtra("authentication_type"));
        // The cookies are cleared on this route too, even though the session was there.
        assertTrue(CookiePreferences.getCookies().isEmpty());
    }

    @Test
    public void backDuringTheSplashStopsItsRoute() {
        // setup creates, starts and resumes the activity, so its configuration load and route
        // begin.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // the configuration has loaded: the 3 s route is all the main looper has left
        AppDriver.idleUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - SystemClock.uptimeMillis() > 2000);

        // Back is pressed and the activity destroyed first; only then does the clock move 3000 ms,
        // past the route's scheduled time.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        AppDriver.advance(3000);

        // A null here means the route never started an activity.
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void rootedDeviceContinuesOnlyThroughTheNegativeButton() {
        // Setting the test-keys build tag makes the splash treat the device as rooted.
        ShadowBuild.setTags("test-keys");

        FragmentActivity splash = (FragmentActivity) AppDriver.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.splash_isroot_detection_dialog_message),
                ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        // No fragment is attached while the root dialog waits for an answer.
        assertNull(splash.getSupportFragmentManager().findFragmentById(R.id.activity_common_base_fragment_container));

        // The negative button lets the splash go on: it attaches SplashFragment and then starts
        // CommonBaseActivity.
        AppDriver.click(dialog.findViewById(R.id.dialog_btn_negative));

        assertTrue(splash.getSupportFragmentManager()
                .findFragmentById(R.id.activity_common_base_fragment_container) instanceof SplashFragment);
        assertEquals(CommonBaseActivity.class.getName(), AppDriver.waitForStart().getComponent().getClassName());
    }

    @Test
    public void rootedDevicePositiveButtonClosesTheApp() {
        ShadowBuild.setTags("test-keys");

        Activity splash = AppDriver.launch();
        // The positive button finishes the splash instead of going on.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_positive));

        assertTrue(splash.isFinishing());
    }
}
