/*
 * Opens BlockingErrorActivity through createIntent with a message and a retry flag and checks both
 * modes. With retry, the button sets RESULT_OK and finishes the screen. Without retry, the button
 * is gone and back leaves the screen open.
 */
package com.elretec.Valencia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elretec.Valencia.core.view.BlockingErrorActivity;

import de.vodafone.callyaflex.R;

import testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlockingErrorActivityTest {

    private BlockingErrorActivity open(String message, boolean retry) {
        return Robolectric.buildActivity(BlockingErrorActivity.class,
                BlockingErrorActivity.createIntent(RuntimeEnvironment.getApplication(), message, retry)).setup().get();
    }

    @Test
    public void retryAnswersOkAndCloses() {
        BlockingErrorActivity activity = open("No connection to the service.", true);
        assertEquals("No connection to the service.",
                ((TextView) activity.findViewById(R.id.common_error_msg)).getText().toString());

        AppDriver.click(activity.findViewById(R.id.common_error_retry_btn));

        // The shadow exposes the result code the activity set before finishing, which the caller
        // later receives.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutRetryBackLeavesTheScreenInPlace() {
        // A null message is accepted; this test checks only the button and back, not the message
        // text.
        BlockingErrorActivity activity = open(null, false);
        assertEquals(View.GONE, activity.findViewById(R.id.common_error_retry_btn).getVisibility());

        activity.onBackPressed();

        assertFalse(activity.isFinishing());
    }
}
