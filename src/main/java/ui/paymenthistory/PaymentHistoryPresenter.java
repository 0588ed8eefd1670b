/*
 * Loads the payment history, grouped into periods, and turns it into chart data, period headers
 * and transaction rows for PaymentHistoryView. loadData shows the loading state and subscribes the
 * loader's observable with PaymentHistoryLoadCallback. That callback stores the result in
 * paymentsByPeriod and then calls the package-private update and show methods. Every builder here
 * reads that shared map, so they can run only after the callback has set it. A row's title, date
 * format and amounts depend on the category and subtype codes of its transaction, and sub
 * transactions become child rows.
 */
package ui.paymenthistory;

import android.util.LongSparseArray;

import balance2.BalanceManager;

import app.paymenthistory.PaymentHistoryLoader;
import app.transactions.model.ExpandableTransaction;
import app.transactions.model.Transaction;
import app.transactions.model.TransactionGroup;
import app.transactions.model.TransactionHeader;
import app.transactions.model.TransactionItem;

import balance.CurrencyAmount;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import de.vodafone.callyaflex.R;

import period.DateRange;

import util.AmountFormatter;
import app.util.DateUtils;
import util.DeviceTypeUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaymentHistoryPresenter extends BasePaymentHistoryPresenter {

    private final PaymentHistoryLoader repository = new PaymentHistoryLoader();

    /**
     * Set by PaymentHistoryLoadCallback and null before the first result arrives. The iteration
     * order of its keys decides chart positions, labels and which period counts as first.
     */
    Map<TransactionGroup, List<Transaction>> paymentsByPeriod;

    /**
     * A single colour shared by the bars and by the average line, which reads index 0.
     */
    private static final int[] chartColors = {
        ColorTemplate.rgb("#ff9b6b")
    };

    @Override
    public void loadData() {
        getView().showLoading();
        subscribe(repository.loadPaymentHistory(), new PaymentHistoryLoadCallback(this));
    }

    /**
     * Used for the chart labels; both dates use the d.M. pattern, joined by " - ".
     */
    public String formatPeriodLabel(DateRange group) {
        return String.format("%s - %s",
            group.getStartDate().format("d.M."),
            group.getEndDate().format("d.M."));
    }

    /**
     * Built in map iteration order and then reversed, so the labels line up with
     * buildChartEntries, which numbers entries downward. With periods A, B and C the labels become
     * [C, B, A], and A's bar gets x index 2, which matches label index 2.
     */
    private ArrayList<String> buildPeriodLabels() {
        ArrayList<String> labels = new ArrayList<>();
        for (TransactionGroup group : paymentsByPeriod.keySet()) {
            labels.add(formatPeriodLabel(group));
        }
        Collections.reverse(labels);
        return labels;
    }

    /**
     * Sums each period's combined deductions, counting a missing amount as 0, and divides by a
     * fixed 3 whatever the number of periods. Example: 30, 15 and a missing amount give 45 / 3 =
     * 15.0.
     */
    private float averageAmount() {
        float total = 0;
        for (TransactionGroup group : paymentsByPeriod.keySet()) {
            CurrencyAmount amount = group.combineDeductions();
            total += amount != null ? amount.getValue() : 0.0;
        }
        return (total / 3f);
    }

    private ArrayList<BarEntry> buildChartEntries() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Entries are indexed from the last period down to 0
        int index = paymentsByPeriod.keySet().size() - 1;
        for (TransactionGroup group : paymentsByPeriod.keySet()) {
            CurrencyAmount amount = group.combineDeductions();
            // A missing amount becomes a zero-height bar rather than dropping the period, so each
            // key keeps its own index.
            entries.add(new BarEntry(index, amount != null ? (float) amount.getValue() : 0f));
            index--;
        }
        return entries;
    }

    /**
     * Takes whichever key the map's iterator yields first. The actual spending line and the
     * empty-state header both use this period.
     */
    final TransactionGroup firstPeriod() {
        return paymentsByPeriod.keySet().iterator().next();
    }

    /**
     * Labels and entries come from the same keys, so both lists have one item per period. Actual
     * spending is refreshed together with the chart.
     */
    final void updateChart() {
        ArrayList<String> labels = buildPeriodLabels();
        ArrayList<BarEntry> entries = buildChartEntries();
        getView().showChart(labels, entries, chartColors);
        getView().setAverageLine(averageAmount(), chartColors[0]);
        updateActualSpending();
    }

    /**
     * True for a null or empty map and when every period's list is null or empty; one non-empty
     * list is enough for false. Example: {A: [], B: null} gives true, while {A: [], B: [p]} gives
     * false.
     */
    final boolean hasNoPayments() {
        if (paymentsByPeriod == null || paymentsByPeriod.isEmpty()) {
            return true;
        }
        for (TransactionGroup group : paymentsByPeriod.keySet()) {
            if (paymentsByPeriod.get(group) != null && !paymentsByPeriod.get(group).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the first period's deductions as the actual spending. Without an amount, a zero
     * amount is shown instead.
     */
    private void updateActualSpending() {
        TransactionGroup firstGroup = firstPeriod();
        if (firstGroup != null) {
            if (firstGroup.combineDeductions() != null) {
                String currentPeriodAmount = AmountFormatter.format(firstGroup.combineDeductions().getValue(), true, true);
                getView().showSpending(StringUtils.getString(R.string.payment_history_actual_spending_label_text), currentPeriodAmount, "");
            } else {
                getView().showZeroSpending();
            }
        }
    }

    /**
     * Reads everything from the BalanceManager singleton rather than from the loaded history, so
     * it behaves the same whether or not there were payments.
     */
    final void updateBalance() {
        getView().showMainBalance(
            StringUtils.getString(R.string.topup_overview_main_balance),
            BalanceManager.getInstance().getBalanceLabel(),
            BalanceManager.getInstance().hasPendingItem());
        String increaseLabel = String.format(" %s %s",
            BalanceManager.getInstance().getIncreaseLabel(),
            StringUtils.getString(R.string.bonus_balance_payment_history));
        // The built label starts with a space. When the increase label is empty, an empty subtitle
        // is set instead, so the bonus text never appears on its own.
        getView().setMainBalanceSubtitle(StringUtils.isEmpty(BalanceManager.getInstance().getIncreaseLabel()) ? "" : increaseLabel);
    }

    /**
     * Keys each header by its group id. Periods whose transaction list is empty get no header,
     * while rows take their header id from the cycle id of their payment.
     */
    private LongSparseArray<TransactionHeader> buildPeriodMap() {
        LongSparseArray<TransactionHeader> periods = new LongSparseArray<>();
        for (TransactionGroup group : paymentsByPeriod.keySet()) {
            String title = String.format("%s - %s",
                group.getStartDate().format("dd. MMMM yyyy"),
                group.getEndDate().format("dd. MMMM yyyy"));
            if (paymentsByPeriod.get(group).isEmpty()) {
                continue;
            }
            CurrencyAmount amount = group.combineDeductions();
            String subtitle = AmountFormatter.format(
                amount != null ? amount.getValue() : 0.0, true, true);
            TransactionHeader header = new TransactionHeader(group.getId(), title, subtitle);
            periods.put(group.getId(), header);
        }
        return periods;
    }

    /**
     * Maps each top-level transaction to one expandable row. The name comes from the category,
     * both amounts are signed, the date follows datePattern, and sub transactions become children.
     */
    private ArrayList<ExpandableTransaction> buildRows(List<Transaction> payments) {
        ArrayList<ExpandableTransaction> rows = new ArrayList<>();
        for (Transaction payment : payments) {
            ExpandableTransaction row = new ExpandableTransaction();
            row.setTitle(itemName(payment));
            row.setPaymentType(payment.getCategoryType());
            row.setPaymentSubType(payment.getPaymentSubType());
            row.setPrimaryAmount(formatAmount(payment, false));
            row.setSecondaryAmount(formatAmount(payment, true));
            row.setDeduction(payment.isDeduction());
            row.setHeaderId(payment.getCycleId());
            String pattern = datePattern(payment);
            String datetime = formatDate(payment, pattern);
            // Only the patterns that include a time are wrapped in the cell date resource;
            // day-only dates are shown as they are.
            if (!"dd.MM.yyyy".equals(pattern)) {
                datetime = StringUtils.format(R.string.payment_history_cell_formatted_date, datetime);
            }
            row.setDatetime(datetime);
            row.setChildTransactions(buildSubRows(payment));
            rows.add(row);
        }
        return rows;
    }

    private String formatDate(Transaction payment, String pattern) {
        if (payment.getDate() != null) {
            return DateUtils.formatDate(payment.getDate(), pattern);
        }
        return "";
    }

    private String datePattern(Transaction payment) {
        // Pay-by-call entries that group sub transactions show the day only
        if ("3".equals(payment.getCategoryType())
                && (payment.isAggregated()
                || payment.getSubTransactions() == null
                || payment.getSubTransactions().size() > 0)) {
            return "dd.MM.yyyy";
        }
        // Reached by all other categories and by a non-aggregated category 3 entry with an empty
        // sub transaction list. The time part follows the device's 24-hour setting.
        return DeviceTypeUtils.is24HourFormat() ? "dd.MM.yyyy HH:mm" : "dd.MM.yyyy hh:mm a";
    }

    /**
     * Returns an empty list, not null, when there are no sub transactions. Each child takes its
     * title from its time and call duration, and its header id from the parent's cycle id.
     */
    ArrayList<TransactionItem> buildSubRows(Transaction payment) {
        if (!payment.hasSubTransactions()) {
            return new ArrayList<>();
        }
        ArrayList<TransactionItem> rows = new ArrayList<>();
        for (Transaction subItem : payment.getSubTransactions()) {
            TransactionItem row = new TransactionItem();
            row.setTitle(buildCellTime(subItem));
            row.setPrimaryAmount(formatAmount(subItem, false));
            row.setSecondaryAmount(formatAmount(subItem, true));
            row.setHeaderId(payment.getCycleId());
            row.setDeduction(subItem.isDeduction());
            rows.add(row);
        }
        return rows;
    }

    /**
     * Category 1 keeps the transaction's own name, 2 and 4 use fixed resources, and 3, 5 and 6
     * look up their subtype. Unknown codes give an empty title, and a null category makes the
     * string switch throw.
     */
    String itemName(Transaction payment) {
        switch (payment.getCategoryType()) {
            case "1":
                return payment.getName();
            case "2":
                return StringUtils.getString(R.string.payment_history_topup_name);
            case "3":
                return payByCallName(payment.getPaymentSubType());
            case "4":
                return StringUtils.getString(R.string.payment_history_loan_name);
            case "5":
                return balanceTransferLabel(payment.getPaymentSubType());
            case "6":
                return otherItemName(payment.getPaymentSubType());
            default:
                return "";
        }
    }

    /**
     * Empty when the chosen amount is missing or exactly 0.0, so zero amounts leave their cell
     * blank. Otherwise the sign comes from isDeduction, e.g. a deduction of 4.5 becomes "-"
     * followed by the formatted 4.5.
     */
    private String formatAmount(Transaction payment, boolean secondary) {
        CurrencyAmount amount;
        if (secondary) {
            amount = payment.getSecondaryAmount();
        } else {
            amount = payment.getPrimaryAmount();
        }
        if (amount == null || amount.getValue() == 0.0) {
            return "";
        }
        String sign = payment.isDeduction() ? "-" : "+";
        return sign + AmountFormatter.format(amount.getValue(), true, true);
    }

    /**
     * Splits seconds into minutes and seconds without rolling over into hours: 125 gives "02:05"
     * and 3725 gives "62:05".
     */
    private String formatVoiceDuration(Transaction payment) {
        if (payment.getVoiceDuration() == null) {
            return "";
        }
        long seconds = payment.getVoiceDuration().asLong();
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Without a voice duration only the time goes into the cell string. With one, a second
     * resource formats the time and the duration together.
     */
    private String buildCellTime(Transaction sub) {
        String time = formatDate(sub, DeviceTypeUtils.is24HourFormat() ? "HH:mm" : "hh:mm a");
        String duration = formatVoiceDuration(sub);
        if (sub.getVoiceDuration() == null) {
            return StringUtils.format(R.string.payment_history_paybycall_cell_time, time);
        }
        return StringUtils.format(R.string.payment_history_paybycall_cell_time_and_voice_duration,
            time, duration);
    }

    /**
     * Subtype codes 1 to 7 each pick a resource label, any other code gives an empty name, and a
     * null subtype throws in the switch.
     */
    private String payByCallName(String subtype) {
        switch (subtype) {
            case "1":
                return StringUtils.getString(R.string.payment_history_paybycall_national_voice);
            case "2":
                return StringUtils.getString(R.string.payment_history_paybycall_national_sms);
            case "3":
                return StringUtils.getString(R.string.payment_history_paybycall_roaming_voice);
            case "4":
                return StringUtils.getString(R.string.payment_history_paybycall_roaming_sms);
            case "5":
                return StringUtils.getString(R.string.payment_history_paybycall_roaming_data);
            case "6":
                return StringUtils.getString(R.string.payment_history_paybycall_international_voice);
            case "7":
                return StringUtils.getString(R.string.payment_history_paybycall_international_sms);
            default:
                return "";
        }
    }

    /**
     * Codes 1 to 3 pick a resource label, and any other code gives an empty name.
     */
    private String otherItemName(String subtype) {
        switch (subtype) {
            case "1":
                return StringUtils.getString(R.string.payment_history_other_item_adjustment_name);
            case "2":
                return StringUtils.getString(R.string.payment_history_other_item_deduction_name);
            case "3":
                return StringUtils.getString(R.string.payment_history_other_item_refund_name);
            default:
                return "";
        }
    }

    /**
     * Codes 1 to 3 pick a resource label, and any other code gives an empty name.
     */
    private String balanceTransferLabel(String subtype) {
        switch (subtype) {
            case "1":
                return StringUtils.getString(R.string.payment_history_balance_transfer_donor_name);
            case "2":
                return StringUtils.getString(R.string.payment_history_balance_transfer_receiver_name);
            case "3":
                return StringUtils.getString(R.string.payment_history_balance_transfer_fees_name);
            default:
                return "";
        }
    }

    /**
     * Builds the rows and the period headers from the same loaded data and hands both to the view
     * in one call.
     */
    void showHistory(ArrayList<Transaction> payments) {
        getView().showItems(buildRows(payments), buildPeriodMap());
    }

}
