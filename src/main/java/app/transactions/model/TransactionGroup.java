/*
 * Period model built on BasePeriod with an id and start and end DateCalculator bounds. It adds
 * Gson-mapped deduction and transaction totals as CurrencyAmount values. combineDeductions merges
 * the two deduction totals into one new amount.
 */
package app.transactions.model;

import balance.CurrencyAmount;
import app.date.DateCalculator;
import com.google.gson.annotations.SerializedName;
import period.BasePeriod;

public class TransactionGroup extends BasePeriod {

    @SerializedName("secondaryDeductionsSum")
    private CurrencyAmount secondaryDeductionsSum;

    @SerializedName("primaryDeductionsSum")
    private CurrencyAmount primaryDeductionsSum;

    @SerializedName("transactionsSum")
    private CurrencyAmount transactionsSum;

    public TransactionGroup(long id, DateCalculator startDate, DateCalculator endDate) {
        super(id, startDate, endDate);
    }

    public CurrencyAmount getPrimaryDeductionsSum() {
        return primaryDeductionsSum;
    }

    public CurrencyAmount getSecondaryDeductionsSum() {
        return secondaryDeductionsSum;
    }

    /**
     * Returns null only when both sums are absent; otherwise it adds into a fresh CurrencyAmount
     * rather than into either stored sum.
     */
    public CurrencyAmount combineDeductions() {
        if (getSecondaryDeductionsSum() == null && getPrimaryDeductionsSum() == null) {
            return null;
        } else {
            CurrencyAmount summedUp = new CurrencyAmount();

            // The currency type and unit are copied onto the new amount before its add call.
            if (getPrimaryDeductionsSum() != null) {
                summedUp.setCurrencyType(getPrimaryDeductionsSum().getCurrencyType());
                summedUp.setCurrencyUnit(getPrimaryDeductionsSum().getCurrencyUnit());
                summedUp.add(getPrimaryDeductionsSum());
            }

            // When both sums exist, the secondary's currency type and unit overwrite the
            // primary's, so the result carries the secondary currency; with only one sum present,
            // that sum's currency is used.
            if (getSecondaryDeductionsSum() != null) {
                summedUp.setCurrencyType(getSecondaryDeductionsSum().getCurrencyType());
                summedUp.setCurrencyUnit(getSecondaryDeductionsSum().getCurrencyUnit());
                summedUp.add(getSecondaryDeductionsSum());
            }

            return summedUp;
        }
    }

    public void setPrimaryDeductionsSum(CurrencyAmount primaryDeductionsSum) {
        this.primaryDeductionsSum = primaryDeductionsSum;
    }

    public void setSecondaryDeductionsSum(CurrencyAmount secondaryDeductionsSum) {
        this.secondaryDeductionsSum = secondaryDeductionsSum;
    }

    public void setTransactionsSum(CurrencyAmount transactionsSum) {
        this.transactionsSum = transactionsSum;
    }
}
