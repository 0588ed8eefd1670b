/*
 * Gson-mapped transaction record with CurrencyAmount amounts, a Date and a MeasureValue voice
 * duration. It can nest further records of the same type. Because it is Comparable by date, a list
 * of them can be sorted with Collections.sort, which puts undated entries last.
 */
package app.transactions.model;

import app.quota.MeasureValue;
import balance.CurrencyAmount;
import com.elretec.Valencia.core.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Transaction extends BaseModel implements Comparable<Transaction>{

    @SerializedName("categoryType")
    private String categoryType;

    @SerializedName("isDeduction")
    private boolean isDeduction;

    @SerializedName("cycleId")
    private long cycleId;

    @SerializedName("name")
    private String name;

    /**
     * Amounts are CurrencyAmount objects here, unlike the string amounts of the list row models.
     */
    @SerializedName("primaryAmount")
    private CurrencyAmount primaryAmount;

    @SerializedName("secondaryAmount")
    private CurrencyAmount secondaryAmount;

    /**
     * Same type as the enclosing record, so nesting can go to any depth; null when the JSON omits
     * the key.
     */
    @SerializedName("subTransactions")
    private ArrayList<Transaction> subTransactions;

    @SerializedName("aggregated")
    private boolean aggregated;

    /**
     * Filled by Gson's Date handling, so the JSON text must match the date format Gson is
     * configured with; may be null, which compareTo handles.
     */
    @SerializedName("date")
    private Date date;

    @SerializedName("voiceDuration")
    private MeasureValue voiceDuration;

    @SerializedName("paymentSubType")
    private String paymentSubType;

    public void setPaymentSubType(String paymentSubType) {
        this.paymentSubType = paymentSubType;
    }

    public void setPrimaryAmount(CurrencyAmount primaryAmount) {
        this.primaryAmount = primaryAmount;
    }

    public void setSecondaryAmount(CurrencyAmount secondaryAmount) {
        this.secondaryAmount = secondaryAmount;
    }

    public void setSubTransactions(ArrayList<Transaction> subTransactions) {
        this.subTransactions = subTransactions;
    }

    public void setVoiceDuration(MeasureValue voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public Date getDate() {
        return date;
    }

    public String getPaymentSubType() {
        return paymentSubType;
    }

    public MeasureValue getVoiceDuration() {
        return voiceDuration;
    }

    /**
     * Orders by date, earliest first. An entry with no date is ordered after one with a date,
     * and two entries without dates compare as equal.
     */
    @Override
    public int compareTo(Transaction obj) {
        // Worked cases: this undated and the other dated gives 1, this dated and the other undated
        // gives -1, both undated gives 0. The signs mirror each other, so sorting stays consistent
        // on mixed nulls.
        if (getDate() == null || obj.getDate() == null) {
            return getDate() == null ? (obj.getDate() == null ? 0 : 1) : -1;
        }

        // With both dates present, the order is Date.compareTo, by millisecond time.
        return getDate().compareTo(obj.getDate());
    }

    public String getCategoryType() {
        return categoryType;
    }

    public boolean isDeduction() {
        return isDeduction;
    }

    public long getCycleId() {
        return cycleId;
    }

    public String getName() {
        return name;
    }

    public CurrencyAmount getPrimaryAmount() {
        return primaryAmount;
    }

    public CurrencyAmount getSecondaryAmount() {
        return secondaryAmount;
    }

    public ArrayList<Transaction> getSubTransactions() {
        return subTransactions;
    }

    public void setAggregated(boolean aggregated) {
        this.aggregated = aggregated;
    }

    /**
     * A null list and an empty list both count as having no nested entries.
     */
    public boolean hasSubTransactions() {
        return getSubTransactions() != null && getSubTransactions().size() > 0;
    }

    public boolean isAggregated() {
        return aggregated;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCycleId(long cycleId) {
        this.cycleId = cycleId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDeduction(boolean deduction) {
        isDeduction = deduction;
    }

    public void setName(String name) {
        this.name = name;
    }
}
