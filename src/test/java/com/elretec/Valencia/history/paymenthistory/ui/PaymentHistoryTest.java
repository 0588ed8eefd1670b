/*
 * Opens the payment history through HistoryScreens and checks how the list groups the backend's
 * payments. Payments are grouped into 28-day periods and, within a period, calls of one day form a
 * group. Tapping a group expands it, and a top-up made through the voucher request appears first.
 * Rows are read as the visible texts of each laid-out recycler child, and expected amounts come
 * from AmountFormatter so that they match the app's own formatting.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.elretec.Valencia.history.HistoryScreens;
import com.elretec.Valencia.home.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import productdetail.VoucherRedemptionRequest;
import testsupport.AppDriver;
import testsupport.BackendRule;
import util.AmountFormatter;

@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Waits for the adapter because the list is filled after the fragment's view exists.
     */
    private PaymentHistoryFragment open() {
        HomeActivity home = HistoryScreens.openHistory();
        PaymentHistoryFragment screen = HistoryScreens.child(home, PaymentHistoryFragment.class);
        AppDriver.idleUntil(() -> screen.recyclerView.getAdapter() != null);
        return screen;
    }

    /** The texts of each row of the list, in order. */
    private static List<List<String>> rows(PaymentHistoryFragment screen) {
        List<List<String>> rows = new ArrayList<>();
        // Only children the recycler has laid out are read, so rows holds what is on screen, not
        // every adapter item.
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            rows.add(HistoryScreens.texts(screen.recyclerView.getChildAt(i)));
        }
        return rows;
    }

    private static String minus(double euros) {
        // Charges are shown as a minus sign in front of the amount as AmountFormatter formats it.
        return "-" + AmountFormatter.format(euros, true, true);
    }

    @Test
    public void paymentsAreGroupedByPeriodAndAGroupOpens() {
        PaymentHistoryFragment screen = open();
        PaymentHistoryAdapter adapter = (PaymentHistoryAdapter) screen.recyclerView.getAdapter();

        // three periods of 28 days, newest first, each a section of its own
        List<Long> sections = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new section starts whenever an item's header ID differs from the previous one; for
            // example, IDs 0,0,1,1,2 give sections 0, 1, 2.
            if (sections.isEmpty() || sections.get(sections.size() - 1) != adapter.getHeaderId(i)) {
                sections.add(adapter.getHeaderId(i));
            }
        }
        assertEquals(Arrays.asList(0L, 1L, 2L), sections);
        // A header holder is created and bound outside the recycler, to read section 0's title and
        // spending directly.
        PaymentHeaderHolder header = adapter.onCreateHeaderViewHolder(new FrameLayout(screen.getContext()));
        adapter.onBindHeaderViewHolder(header, 0);
        SimpleDateFormat day = new SimpleDateFormat("dd. MMMM yyyy", Locale.getDefault());
        // The current period runs from 27 days back to today, 28 days counting both ends;
        // 86400000L is one day in milliseconds, kept as a long.
        assertEquals(day.format(new Date(System.currentTimeMillis() - 27 * 86400000L)) + " - " + day.format(new Date()),
                header.headerTitle.getText().toString());
        assertTrue(header.spendingTextView.getText().toString().contains(AmountFormatter.format(9.24, true, true)));

        // the current period's payments, newest first; the three calls of one day form one group
        List<List<String>> rows = rows(screen);
        // subList(1, 3) skips each row's leading date or time text and keeps the title and the
        // amount.
        assertEquals(Arrays.asList("Top-up", "+" + AmountFormatter.format(15, true, true)), rows.get(0).subList(1, 3));
        assertEquals(Arrays.asList("Data pack S", minus(2.99)), rows.get(1).subList(1, 3));
        // Three calls on one day collapse into one row showing their count and their summed
        // amount.
        assertEquals(Arrays.asList("National calls (3)", minus(0.66)), rows.get(2).subList(1, 3));
        assertEquals(Arrays.asList("Transfer fee", minus(0.5)), rows.get(3).subList(1, 3));
        assertEquals(Arrays.asList("Balance sent", minus(5)), rows.get(4).subList(1, 3));
        // the older calls come as one day's sum, dated by the day only
        assertTrue(rows.stream().anyMatch(row -> row.size() == 3 && row.get(1).equals("National calls")
                && row.get(2).equals(minus(0.7)) && row.get(0).matches("\\d\\d\\.\\d\\d\\.\\d{4}")));

        int count = adapter.getItemCount();
        screen.recyclerView.getChildAt(2).performClick();
        // Tapping the group row inserts its three calls below it, so both the adapter count and
        // the laid-out children grow by three.
        AppDriver.idleUntil(() -> adapter.getItemCount() == count + 3 && screen.recyclerView.getChildCount() == count + 3);
        rows = rows(screen);
        // In an expanded call row, the first text ends with the call's duration and the second is
        // its amount; row 4 is the middle of the three calls inserted at rows 3 to 5.
        assertEquals(minus(0.38), rows.get(4).get(1));
        assertTrue(rows.get(4).get(0).endsWith("(02:05 min)"));

        // A second tap on the same group collapses it back to the earlier count.
        screen.recyclerView.getChildAt(2).performClick();
        AppDriver.idleUntil(() -> adapter.getItemCount() == count);
    }

    @Test
    public void aTopUpMadeInTheAppComesFirst() {
        // The voucher is redeemed through the app's request before the screen opens, so the
        // history is loaded with the new top-up in it.
        new VoucherRedemptionRequest("12345678901234").execute().toBlocking().single();

        PaymentHistoryFragment screen = open();
        List<String> first = HistoryScreens.texts(screen.recyclerView.getChildAt(0));
        // The first row's leading text starts with today's date.
        assertTrue(first.get(0).startsWith(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date())));
        assertEquals(Arrays.asList("Top-up", "+" + AmountFormatter.format(15, true, true)), first.subList(1, 3));
        // the main balance above the list has the top-up too
        assertTrue(String.join(" ", HistoryScreens.texts(screen.mainBalanceView)).contains(AmountFormatter.formatPlain(27.5)));
    }
}
