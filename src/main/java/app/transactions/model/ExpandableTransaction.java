/*
 * Gson-mapped row model for an expandable transaction list. Each instance is a collapsible parent
 * whose children are TransactionItem rows, handed out through the Parent interface. Amounts, date
 * and duration are kept as strings, not numeric or date types. Setters let code build instances
 * directly as well as through deserialization.
 */
package app.transactions.model;

import com.elretec.Valencia.core.model.BaseModel;
import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExpandableTransaction extends BaseModel implements Parent<TransactionItem> {

    @SerializedName("title")
    private String title;

    /**
     * Held as text; nothing in this class parses or validates it as a date.
     */
    @SerializedName("datetime")
    private String datetime;

    @SerializedName("headerId")
    private long headerId;

    @SerializedName("isDeduction")
    private boolean isDeduction;

    @SerializedName("paymentType")
    private String paymentType;

    @SerializedName("paymentSubType")
    private String paymentSubType;

    @SerializedName("primaryAmount")
    private String primaryAmount;

    @SerializedName("secondaryAmount")
    private String secondaryAmount;

    @SerializedName("voiceDuration")
    private String voiceDuration;

    /**
     * Null when the JSON has no childTransactions key and no setter was called; getChildList
     * returns that null unchanged.
     */
    @SerializedName("childTransactions")
    private ArrayList<TransactionItem> childTransactions;

    /**
     * Returns the stored list itself, so changes made through the result alter this object's
     * children.
     */
    @Override
    public List<TransactionItem> getChildList() {
        return childTransactions;
    }

    public String getDatetime() {
        return datetime;
    }

    public long getHeaderId() {
        return headerId;
    }

    public boolean isDeduction() {
        return isDeduction;
    }

    public String getPrimaryAmount() {
        return primaryAmount;
    }

    public String getSecondaryAmount() {
        return secondaryAmount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Every instance starts collapsed, whatever its data.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Named without the is prefix, following the JavaBean pairing with isDeduction().
     */
    public void setDeduction(boolean deduction) {
        isDeduction = deduction;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public void setPaymentSubType(String paymentSubType) {
        this.paymentSubType = paymentSubType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPrimaryAmount(String primaryAmount) {
        this.primaryAmount = primaryAmount;
    }

    public void setSecondaryAmount(String secondaryAmount) {
        this.secondaryAmount = secondaryAmount;
    }

    public void setChildTransactions(ArrayList<TransactionItem> childTransactions) {
        this.childTransactions = childTransactions;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
