/*
 * Checks PaymentHistoryLoader against the backend served by BackendRule. loadPaymentHistory groups
 * transactions into ordered, adjacent period groups, and createPeriodMap sets the first and last
 * day of each period. describe turns a transaction into a short string, so a whole period's list
 * can be compared in one assertion.
 */
package app.paymenthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.date.DateCalculator;
import app.transactions.model.Transaction;
import app.transactions.model.TransactionGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class PaymentHistoryLoaderTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds category type, slash, payment sub type or empty, a space, - for a deduction or +
     * otherwise, and the primary amount, then " xN" for N sub transactions and " day" for an
     * aggregated entry; e.g. "3/1 -0.66 x3" is a deduction of 0.66 with three sub transactions.
     */
    private static String describe(Transaction transaction) {
        return transaction.getCategoryType() + "/" + Objects.toString(transaction.getPaymentSubType(), "") + " "
                + (transaction.isDeduction() ? "-" : "+") + transaction.getPrimaryAmount().getValue()
                + (transaction.hasSubTransactions() ? " x" + transaction.getSubTransactions().size() : "")
                + (transaction.isAggregated() ? " day" : "");
    }

    @Test
    public void paymentsFallIntoThreeAdjacentPeriodsWithCallsMergedPerDay() {
        // toBlocking().single() waits for exactly one emitted map and throws if there is none or
        // more than one.
        Map<TransactionGroup, List<Transaction>> periods = new PaymentHistoryLoader().loadPaymentHistory().toBlocking().single();

        // Group ids are checked by position, so the period order comes from the map's key
        // iteration order.
        List<TransactionGroup> groups = new ArrayList<>(periods.keySet());
        assertEquals(3, groups.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, groups.get(i).getId());
            // Each older period must end the day before the newer one starts; comparing yyyyMMdd
            // strings ignores the time of day.
            if (i > 0) {
                assertEquals(groups.get(i - 1).getStartDate().minusDays(1).format("yyyyMMdd"),
                        groups.get(i).getEndDate().format("yyyyMMdd"));
            }
        }
        List<String> current = new ArrayList<>();
        periods.get(groups.get(0)).forEach(transaction -> current.add(describe(transaction)));
        // newest first; the three calls of one day under one entry, the transfer parts apart
        assertEquals(List.of("2/ +15.0", "1/ -2.99", "3/1 -0.66 x3", "5/3 -0.5", "5/1 -5.0", "3/2 -0.09"), current);
        List<String> older = new ArrayList<>();
        periods.get(groups.get(1)).forEach(transaction -> older.add(describe(transaction)));
        // the calls of 45 days ago come as their day's sum
        assertEquals(List.of("2/ +20.0", "1/ -9.99", "3/1 -0.7 day"), older);
        assertEquals(3, periods.get(groups.get(2)).size());
        // The expected total is the five deductions of the current period, 2.99 + 0.66 + 0.5 + 5.0
        // + 0.09 = 9.24; the +15.0 entry is not part of it.
        assertEquals(9.24, groups.get(0).combineDeductions().getValue(), 0.001);
    }

    @Test
    public void aPeriodHoldsItsFirstAndLastDay() {
        DateCalculator today = new DateCalculator(new Date());
        List<TransactionGroup> groups = new ArrayList<>(new PaymentHistoryLoader().createPeriodMap(28, today).keySet());
        TransactionGroup current = groups.get(0);
        // With a length of 28, the current period holds today and the 27 days before it. Three
        // periods therefore cover days 0 to 83 back, which is why day 84 falls outside the third.
        assertTrue(current.containsDate(today));
        assertTrue(current.containsDate(today.minusDays(27)));
        assertFalse(current.containsDate(today.minusDays(28)));
        assertTrue(groups.get(1).containsDate(today.minusDays(28)));
        assertTrue(groups.get(2).containsDate(today.minusDays(83)));
        assertFalse(groups.get(2).containsDate(today.minusDays(84)));
    }
}
