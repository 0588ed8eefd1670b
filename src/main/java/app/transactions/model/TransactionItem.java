/*
 * Gson-mapped child row under an ExpandableTransaction, holding a title, a deduction flag and
 * primary and secondary amounts as strings.
 */
package app.transactions.model;

import com.elretec.Valencia.core.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class TransactionItem extends BaseModel {

    /**
     * Uses the same JSON key as ExpandableTransaction's headerId; nothing here checks that the two
     * values match.
     */
    @SerializedName("headerId")
    private long headerId;

    @SerializedName("isDeduction")
    private boolean isDeduction;

    @SerializedName("title")
    private String title;

    /**
     * Stored as text, so no arithmetic or currency handling happens at this level; a missing JSON
     * key leaves it null.
     */
    @SerializedName("primaryAmount")
    private String primaryAmount;

    @SerializedName("secondaryAmount")
    private String secondaryAmount;

    public long getHeaderId() {
        return headerId;
    }

    public String getPrimaryAmount() {
        return primaryAmount;
    }

    public boolean isDeduction() {
        return isDeduction;
    }

    public String getSecondaryAmount() {
        return secondaryAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setDeduction(boolean deduction) {
        isDeduction = deduction;
    }

    public void setHeaderId(long headerId) {
        this.headerId = headerId;
    }

    public void setPrimaryAmount(String primaryAmount) {
        this.primaryAmount = primaryAmount;
    }

    public void setSecondaryAmount(String secondaryAmount) {
        this.secondaryAmount = secondaryAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
