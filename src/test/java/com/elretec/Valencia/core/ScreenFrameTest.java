/*
 * Opens the terms-of-use screen in an AppbarCommonActivity through NavigationHelper and follows
 * its loading view, its inline error and the blocking error screen. Each test waits with
 * AppDriver.idleUntil for a view state instead of asserting at once, since the requests to the
 * BackendRule backend do not finish within the call that starts them.
 */
package com.elretec.Valencia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.core.view.BlockingErrorActivity;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppDriver;
import testsupport.BackendRule;
import util.NavigationHelper;

/**
 * The frame every screen shares: a failed request (here: the backend does not know the
 * subscriber) shows the inline error, whose retry loads the screen again; so does a retry on the
 * blocking error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenFrameTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private AppbarCommonActivity openTermsOfUse() {
        NavigationHelper.openTermsOfUse(RuntimeEnvironment.getApplication());
        return AppDriver.follow();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    @Test
    public void inlineErrorRetryLoadsTheScreenAgain() {
        // The current subscriber is saved from the backend state so the second half of the test
        // can switch back to it.
        String subscriber = backend.state().root().get("currentUser").getAsString();
        backend.state().useSubscriber("490000000000");
        AppbarCommonActivity host = openTermsOfUse();
        AppDriver.idleUntil(() -> shown(host, R.id.fragment_common_base_error));

        // Restoring the known subscriber before the retry is what lets the second load succeed.
        backend.state().useSubscriber(subscriber);
        AppDriver.click(host.findViewById(R.id.fragment_common_base_error).findViewById(R.id.common_error_retry_btn));
        // Right after the click and before any idling, the loading view must be up and the error
        // hidden, so the retry swaps them within the click itself.
        assertTrue(shown(host, R.id.fragment_common_base_loading));
        assertEquals(View.GONE, host.findViewById(R.id.fragment_common_base_error).getVisibility());
        AppDriver.idleUntil(() -> !shown(host, R.id.fragment_common_base_loading));

        assertEquals(View.GONE, host.findViewById(R.id.fragment_common_base_error).getVisibility());
        assertTrue(((TextView) host.findViewById(R.id.terms_of_use_text)).getText().length() > 0);
    }

    @Test
    public void blockingErrorRetryLoadsTheScreenAgain() {
        AppbarCommonActivity host = openTermsOfUse();
        AppDriver.idleUntil(() -> !shown(host, R.id.fragment_common_base_loading));
        Fragment screen = host.getSupportFragmentManager().findFragmentById(R.id.appbar_common_activity_content);

        // With retry set, this starts BlockingErrorActivity from the host. Robolectric only
        // records the intent, so the test takes it from the host's shadow and starts the error
        // screen itself.
        NavigationHelper.showErrorForFragment(screen, "The service is not available.", true);
        Intent errorIntent = shadowOf(host).getNextStartedActivity();
        BlockingErrorActivity error = AppDriver.start(errorIntent);
        AppDriver.click(error.findViewById(R.id.common_error_retry_btn));
        // Robolectric does not pass results between activities by itself, so the error screen's
        // result code is handed to the host, which then loads the screen again.
        shadowOf(host).receiveResult(errorIntent, shadowOf(error).getResultCode(), null);

        assertTrue(shown(host, R.id.fragment_common_base_loading));
        AppDriver.idleUntil(() -> !shown(host, R.id.fragment_common_base_loading));
        // Two getSubscriber.do requests are expected: one for the first load and one for the
        // reload the retry started.
        assertEquals(2, backend.state().requests().stream().filter(request -> request.path.equals("getSubscriber.do")).count());
        assertTrue(((TextView) host.findViewById(R.id.terms_of_use_text)).getText().length() > 0);
    }
}
