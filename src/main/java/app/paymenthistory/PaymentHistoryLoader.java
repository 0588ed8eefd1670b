/*
 * Loads the last three periods of payment history as transactions grouped by period, with totals.
 * loadPaymentHistory fetches all payments, pay-by-call bills and account balances in parallel and
 * refreshes the shared BalanceManager. It then merges the bills into the payment list and flattens
 * the payment groups into Transaction entries that carry a fee. Finally it sorts them and assigns
 * them to three consecutive periods whose length comes from AnalyticsSettings. Sums use bit flags
 * in sumFees to choose primary or secondary amounts and whether only deductions count.
 */
package app.paymenthistory;

import com.elretec.Valencia.history.paymenthistory.model.request.PayByCallItem;
import com.elretec.Valencia.history.paymenthistory.model.request.PaymentPayByCall;
import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.core.util.Pair;

import app.offer.UtcDateTime;

import app.payment.history.PayByCallDailyItem;
import app.payment.history.PayByCallReport;
import app.payment.history.PayByCallSummary;
import app.payment.history.PaymentHistoryAllRequest;
import app.payment.history.PaymentHistoryGroup;
import app.payment.history.PaymentHistoryRequest;

import app.transactions.model.Transaction;
import app.transactions.model.TransactionGroup;

import balance.BalanceInfoResponse;
import balance.CurrencyAmount;

import balance2.BalanceManager;

import period.PeriodFactory;

import app.date.DateCalculator;

import settings.AnalyticsSettings;

import loader.BaseLoader;

import app.util.DateUtils;
import app.util.NumberUtils;

public class PaymentHistoryLoader extends BaseLoader {

    /**
     * The flag values decode as sumFees defines them: 17 (0x11) adds the primary and secondary
     * amounts of every transaction, 257 (0x101) adds primary amounts of deductions only, and 272
     * (0x110) adds secondary amounts of deductions only. A period without a positive sum gets
     * null.
     */
    private void applyTotals(Map<TransactionGroup, List<Transaction>> groups) {
        for (TransactionGroup period : groups.keySet()) {
            period.setTransactionsSum(sumFees(groups.get(period), 17));
            period.setPrimaryDeductionsSum(sumFees(groups.get(period), 257));
            period.setSecondaryDeductionsSum(sumFees(groups.get(period), 272));
        }
    }

    /**
     * Turns each group's items of its own payment type into transactions. An item with sub-items
     * is expanded: for payment type "3" the sub-entries are merged per day, and for other types
     * each sub-entry with a fee becomes its own transaction. An item without sub-items becomes one
     * transaction only if hasFee accepts it, and a parent's own fee is not added when it has
     * sub-items.
     */
    private ArrayList<Transaction> buildEntries(ArrayList<PaymentHistoryGroup> paymentHistoryGroups) {
        String paymentType;
        ArrayList<Transaction> transactionList = new ArrayList<Transaction>();
        Transaction trEntry;
        for (PaymentHistoryGroup paymentHistoryGroup : paymentHistoryGroups) {
            paymentType = paymentHistoryGroup.getPaymentType();
            List<? extends AbstractPaymentItem> items = paymentHistoryGroup.getItemsByType(paymentType);
            for (int i = 0; i < items.size(); i++) {

                AbstractPaymentItem item = items.get(i);

                /**
                 * Special case for grouping sub entries per subtype and date
                 */
                if (item.getItems() != null && item.getItems().size() > 0) {
                    ArrayList<Transaction> tmpList;

                    // The comparison is written as "3".equals(...), so a null payment type goes to
                    // collectSubEntries instead of throwing here.
                    if ("3".equals(paymentType)) {
                        tmpList = mergeGroups(paymentType, item, groupByTypeAndDate(paymentType, item));
                    } else {
                        tmpList = collectSubEntries(paymentType, item);
                    }

                    transactionList.addAll(tmpList);
                } else {
                    if (hasFee(item)) {
                        trEntry = createEntry(paymentType, item);
                        trEntry.setDeduction(item.isDeduction());
                        trEntry.setName(item.getItemTitle());
                        trEntry.setAggregated(item.isItemAggregated());

                        transactionList.add(trEntry);
                    }
                }
            }
        }

        return transactionList;
    }

    /**
     * Buckets the fee-bearing sub-items of one item by parent sub-type and dd.MM.yyyy date.
     * Because the sub-type always comes from the parent, every key in one call shares it, so in
     * practice the grouping is by calendar day. The deduction, name and aggregation flags are
     * copied from the parent, not the sub-item.
     */
    private Map<Pair<String, String>, ArrayList<Transaction>> groupByTypeAndDate(String paymentType, AbstractPaymentItem item) {

        ArrayList<Transaction> hashList;
        Transaction transaction;
        String sdate;
        HashMap<Pair<String, String>, ArrayList<Transaction>> types = new HashMap<Pair<String, String>, ArrayList<Transaction>>();
        Pair<String, String> key;

        for (AbstractPaymentItem subItem : item.getItems()) {

            if (!hasFee(subItem)) {
                continue;
            }

            transaction = createEntry(paymentType, subItem);
            transaction.setDeduction(item.isDeduction());
            transaction.setName(item.getItemTitle());
            transaction.setAggregated(item.isItemAggregated());
            transaction.setPaymentSubType(item.getPaymentSubType());

            // Formatting to dd.MM.yyyy drops the time, so all sub-items from the same day share
            // one key.
            sdate = DateUtils.formatDate(transaction.getDate(), "dd.MM.yyyy");
            key = new Pair<String, String>(item.getPaymentSubType(), sdate);

            if (types.containsKey(key)) {
                types.get(key).add(transaction);
            } else {
                hashList = new ArrayList<Transaction>();
                hashList.add(transaction);
                types.put(key, hashList);
            }
        }

        return types;
    }

    /**
     * Copies the type, date, both fees and voice duration; the callers set deduction, name and
     * sub-type.
     */
    private Transaction createEntry(String paymentType, AbstractPaymentItem paymentItem) {
        Transaction transaction = new Transaction();
        transaction.setCategoryType(paymentType);
        transaction.setDate(paymentItem.getDate());
        transaction.setPrimaryAmount(paymentItem.getPrimaryFeeFromMainAccount());
        transaction.setSecondaryAmount(paymentItem.getSecondaryFeeFromMainAccount());
        transaction.setVoiceDuration(paymentItem.getVoiceDuration());
        return transaction;
    }

    /**
     * Turns each bucket into output. A bucket with two or more transactions becomes one parent
     * transaction holding them as sub-transactions, while a single transaction is passed through
     * unchanged. The buckets come from a HashMap, so the output order is unspecified, and
     * sortEntries orders the final list afterwards.
     */
    private ArrayList<Transaction> mergeGroups(String paymentType, AbstractPaymentItem paymentItem, Map<Pair<String, String>, ArrayList<Transaction>> subGroups) {
        Transaction trEntry;
        ArrayList<Transaction> trSubList;
        ArrayList<Transaction> entries = new ArrayList<Transaction>();

        for (Pair<String, String> key : subGroups.keySet()) {
            trSubList = subGroups.get(key);
            if (trSubList != null) {
                if (trSubList.size() > 1) {

                    trEntry = new Transaction();
                    // After the reverse sort, the parent takes its date from the first
                    // sub-transaction.
                    Collections.sort(trSubList, Collections.reverseOrder());
                    trEntry.setSubTransactions(trSubList);
                    trEntry.setDeduction(paymentItem.isDeduction());
                    trEntry.setCategoryType(paymentType);
                    trEntry.setPaymentSubType(paymentItem.getPaymentSubType());

                    // Flag 1 sums primary amounts and flag 16 sums secondary amounts over all
                    // sub-transactions, deductions or not. A non-positive total leaves the amount
                    // null.
                    trEntry.setPrimaryAmount(sumFees(trSubList, 1));
                    trEntry.setSecondaryAmount(sumFees(trSubList, 16));

                    trEntry.setDate(trSubList.get(0).getDate());

                    entries.add(trEntry);
                } else {
                    entries.addAll(trSubList);
                }
            }
        }

        return entries;
    }


    /**
     * Adds the sub payment items to transactions
     */
    private ArrayList<Transaction> collectSubEntries(String paymentType, AbstractPaymentItem item) {
        Transaction transaction;
        ArrayList<Transaction> subTransactions = new ArrayList<Transaction>();
        for (AbstractPaymentItem subEntry : item.getItems()) {
            // adds sub entry to transactions
            if (!hasFee(subEntry)) {
                continue;
            }

            transaction = createEntry(paymentType, subEntry);
            // Unlike the path for payment type "3", deduction is decided per sub-entry here and
            // the aggregated flag is not set.
            transaction.setDeduction(isDeductionOfSubItem(paymentType, item, subEntry));
            transaction.setName(item.getItemTitle());
            transaction.setPaymentSubType(item.getPaymentSubType());

            subTransactions.add(transaction);
        }
        return subTransactions;
    }

    private rx.Observable<BalanceInfoResponse> createAccountRequest() {
        return new BalanceInfoResponse().fetch();
    }

    /**
     * The earlier date, 89 days back, is passed as the first argument, and the date 29 days back
     * as the second.
     */
    private rx.Observable<PaymentHistoryRequest> createBillRequest() {
        String startDate = DateUtils.dateDaysAgo(29, "yyyy-MM-dd");
        String endDate = DateUtils.dateDaysAgo(89, "yyyy-MM-dd");

        return new PaymentHistoryRequest(endDate, startDate).fetch();
    }

    private rx.Observable<PaymentHistoryAllRequest> createHistoryRequest() {
        // Covers 89 days back up to today, with the older date passed first, in the same argument
        // order as createBillRequest.
        String startDate = DateUtils.currentDate("yyyy-MM-dd");
        String endDate = DateUtils.dateDaysAgo(89, "yyyy-MM-dd");

        return new PaymentHistoryAllRequest(endDate, startDate).fetch();
    }

    /**
     * Sums the fees of the transactions. Flags: 0x0001 primary amounts, 0x0010 secondary amounts,
     * 0x0100 deductions only. Returns null when there is no positive sum.
     */
    private CurrencyAmount sumFees(List<Transaction> transactions, int type) {

        // Starts empty and accumulates amounts with add; the currency unit and type are taken from
        // the last amount added.
        CurrencyAmount result = new CurrencyAmount();

        if (transactions != null && transactions.size() > 0) {
            for (Transaction transaction : transactions) {

                // With flag 0x0100, non-deductions are skipped. For example, type 257 is 0x101, so
                // only deductions contribute, and only their primary amounts.
                if ((type & 0x0100) > 0 && !transaction.isDeduction()) {
                    continue;
                }

                if ((type & 0x0001) > 0 && transaction.getPrimaryAmount() != null) {
                    result.add(transaction.getPrimaryAmount());
                    result.setCurrencyUnit(transaction.getPrimaryAmount().getCurrencyUnit());
                    result.setCurrencyType(transaction.getPrimaryAmount().getCurrencyType());
                }

                if ((type & 0x0010) > 0 && transaction.getSecondaryAmount() != null) {
                    result.add(transaction.getSecondaryAmount());
                    result.setCurrencyUnit(transaction.getSecondaryAmount().getCurrencyUnit());
                    result.setCurrencyType(transaction.getSecondaryAmount().getCurrencyType());
                }
            }

            // Zero and negative totals both return null, so callers see null rather than an empty
            // amount.
            if (result.getValue() > 0) {
                return result;
            }
        }

        return null;
    }

    private boolean isDeductionOfSubItem(String paymentType, AbstractPaymentItem parentItem, AbstractPaymentItem item) {
        // special case :
        // if it is a paybycall entry (6), the parent item sub type is 1 and the primary fee is set,
        // then the deduction is decided by the sign of the primary fee.
        // in other cases just use the parent item deduction status.
        if (paymentType.equals("6") && parentItem.getPaymentSubType().equals("1")
                && item.getPrimaryFeeFromMainAccount() != null) {
            // so it deduction if the primary fees are negative
            return item.getPrimaryFeeFromMainAccount().isNegativeValue();
        }

        // the default case
        return parentItem.isDeduction();
    }

    /**
     * Checks the primary fee first and falls back to the secondary fee only when the primary is
     * absent, not when it is zero. Both are rounded to two digits, so a primary of 0.004 rounds to
     * 0 and makes the result false even when a secondary fee exists.
     */
    private boolean hasFee(AbstractPaymentItem item) {
        double amount = 0;

        if (item != null &&
                ((item.getPrimaryFeeFromMainAccount() != null || item.getSecondaryFeeFromMainAccount() != null))
                ) {
            // take the primary first if exists
            if (item.getPrimaryFeeFromMainAccount() != null) {
                CurrencyAmount primary = item.getPrimaryFeeFromMainAccount();
                // sum the primary as rounded value to two digit
                amount += NumberUtils.round(primary.getValue(), 2);

            } else if (item.getSecondaryFeeFromMainAccount() != null) {
                // if primary not exists then take the secondary
                CurrencyAmount secondary = item.getSecondaryFeeFromMainAccount();
                // sum the secondary as rounded value to two digit
                amount += NumberUtils.round(secondary.getValue(), 2);
            }
        }

        // return true if the fees is not zero based in rounding at given digits ..
        return amount != 0;
    }

    /**
     * Returns null if any response or its list is missing, and sortEntries turns that null into an
     * empty list. Otherwise it first updates BalanceManager with the balances as a side effect. It
     * then appends the converted bills to the payments list and returns that list.
     */
    private ArrayList<PaymentHistoryGroup> fetchPayments(PaymentHistoryAllRequest paymentsHistory, PaymentHistoryRequest billsHistory, BalanceInfoResponse accountInfo) {
        if (billsHistory == null || billsHistory.getPaymentList() == null ||
                paymentsHistory == null || paymentsHistory.getPaymentList() == null ||
                accountInfo == null || accountInfo.getBalanceInfoList() == null) {
            return null;
        }

        BalanceManager.getInstance().updateBalances(accountInfo.getBalanceInfoList());

        paymentsHistory.addPayByCallDetails(convertToPayByCalls(billsHistory.getPaymentList()));
        return paymentsHistory.getPaymentList();
    }

    private ArrayList<Transaction> sortEntries(ArrayList<PaymentHistoryGroup> list) {
        // A null list from fetchPayments yields an empty result; reverseOrder inverts
        // Transaction's natural ordering.
        ArrayList<Transaction> sortedTransactions = list == null ? new ArrayList<Transaction>() : buildEntries(list);
        Collections.sort(sortedTransactions, Collections.reverseOrder());
        return sortedTransactions;
    }

    /**
     * Raw types let this method serve as the map step after sortEntries, and the list holds
     * Transaction entries. The period length in days comes from AnalyticsSettings, and the end of
     * the current period comes from PeriodFactory.
     */
    private Map groupByPeriod(ArrayList list) {
        int dateUnit = AnalyticsSettings.getInstance().getPeriod();
        DateCalculator endDate = PeriodFactory.createDateCalculator(dateUnit);

        Map<TransactionGroup, List<Transaction>> groups = createPeriodMap(dateUnit, endDate);

        assignToPeriods(groups, list);

        // Totals must come after assignment because they sum each period's list.
        applyTotals(groups);

        return groups;
    }

    /**
     * Flattens reports into summaries and summaries into daily items. Each daily item becomes its
     * own aggregated PaymentPayByCall holding exactly one PayByCallItem with the country code,
     * aggregate date and fees. Returns null for a null input.
     */
    private ArrayList<PaymentPayByCall> convertToPayByCalls(ArrayList<PayByCallReport> payByCallReport) {
        if (payByCallReport == null) {
            return null;
        }

        ArrayList<PayByCallSummary> summaries = new ArrayList<PayByCallSummary>();

        for (PayByCallReport report : payByCallReport) {
            summaries.addAll(report.getSummaries());
        }

        ArrayList<PaymentPayByCall> payByCalls = new ArrayList<PaymentPayByCall>();

        for (PayByCallSummary summary : summaries) {
            for (PayByCallDailyItem dailyItem : summary.getDailyItems()) {
                PaymentPayByCall payByCall = new PaymentPayByCall();
                payByCall.setAggregated(true);
                payByCall.setPayByCallType(summary.getPaymentType());
                ArrayList<PayByCallItem> payByCallItems = new ArrayList<PayByCallItem>();
                PayByCallItem item = new PayByCallItem();
                item.setCountryCode(dailyItem.getCountryCode());
                UtcDateTime dateTime = new UtcDateTime();
                dateTime.setUtcDateTime(dailyItem.getAggregateDate().getFormattedDate());
                item.setDateTime(dateTime);
                item.setFee(dailyItem.getFees());
                payByCallItems.add(item);
                payByCall.setPayByCallItems(payByCallItems);
                payByCalls.add(payByCall);
            }
        }
        return payByCalls;
    }

    /**
     * Checks every transaction against every period. A transaction that no period contains is left
     * out, and one contained by several periods is added to each, keeping the last period's cycle
     * id.
     */
    private void assignToPeriods(Map<TransactionGroup, List<Transaction>> groups, ArrayList<Transaction> list) {
        for (Transaction tr : list) {
            for (TransactionGroup period : groups.keySet()) {
                if (period.containsDate(new DateCalculator(tr.getDate()))) {
                    tr.setCycleId(period.getCycleId());
                    groups.get(period).add(tr);
                }
            }
        }
    }

    /**
     * Creates a 3 period map.
     */
    Map<TransactionGroup, List<Transaction>> createPeriodMap(int dateUnit, DateCalculator endDate) {
        DateCalculator startDate = endDate;
        Map<TransactionGroup, List<Transaction>> groups = new LinkedHashMap<TransactionGroup, List<Transaction>>();
        // Builds periods backwards from endDate, each dateUnit days long and inclusive at both
        // ends. With dateUnit 30, period 0 spans endDate-29 to endDate, period 1 spans endDate-59
        // to endDate-30, and period 2 spans endDate-89 to endDate-60. The LinkedHashMap keeps them
        // in that order.
        for (int i = 0; i < 3; i++) {
            startDate = endDate.minusDays(dateUnit - 1);
            groups.put(new TransactionGroup(i, startDate, endDate), new ArrayList<Transaction>());
            endDate = startDate.minusDays(1);
        }
        return groups;
    }

    public rx.Observable<Map<TransactionGroup, List<Transaction>>> loadPaymentHistory() {
        // zip emits only after all three requests have emitted, and it combines their first values
        // in fetchPayments. An error in any request ends the stream with that error.
        return rx.Observable.zip(createHistoryRequest(), createBillRequest(), createAccountRequest(),
                this::fetchPayments)
                .map(this::sortEntries)
                .map(this::groupByPeriod);
    }

}
