/*
 * Checks the toolbar spinner of the history screen. Payment history is shown first, and selecting
 * position 1 shows usage history and hides payment. The right toolbar image then shows the usage
 * info text, and position 0 brings payment history back.
 */
package com.elretec.Valencia.history.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.elretec.Valencia.history.HistoryScreens;
import com.elretec.Valencia.history.paymenthistory.ui.PaymentHistoryFragment;
import com.elretec.Valencia.history.usagehistory.ui.UsageHistoryFragment;
import com.elretec.Valencia.home.HomeActivity;

import de.vodafone.callyaflex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class HistoryMainTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theSpinnerSwitchesBetweenPaymentAndUsageHistory() {
        // openHistory returns once a child screen of the history container is shown, so the
        // spinner and its first child can be read at once.
        HomeActivity home = HistoryScreens.openHistory();
        Spinner spinner = home.findViewById(R.id.home_toolbar_spinner);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_toolbar_spinner_container).getVisibility());
        assertEquals("Payment history", spinner.getSelectedItem().toString());
        assertNotNull(HistoryScreens.child(home, PaymentHistoryFragment.class));

        spinner.setSelection(1);
        // The switch does not happen at once; child returns only a shown child that is not hidden
        // and has a view, so the following null check on payment is meaningful.
        AppDriver.idleUntil(() -> HistoryScreens.child(home, UsageHistoryFragment.class) != null);
        assertNull(HistoryScreens.child(home, PaymentHistoryFragment.class));
        home.getRightImage().performClick();
        // The info popup's description is searched for among all visible texts under the root
        // container, wherever the popup was placed.
        assertTrue(HistoryScreens.texts(home.getRootContainer())
                .contains(home.getString(R.string.usage_history_info_popup_description)));

        spinner.setSelection(0);
        AppDriver.idleUntil(() -> HistoryScreens.child(home, PaymentHistoryFragment.class) != null);
        assertNull(HistoryScreens.child(home, UsageHistoryFragment.class));
    }
}
