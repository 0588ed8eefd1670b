/*
 * Header row whose id, title and payment-sum text are fixed by the constructor; it has no setters,
 * and only the title and sum have getters.
 */
package app.transactions.model;

import com.elretec.Valencia.core.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class TransactionHeader extends BaseModel {

    @SerializedName("headerId")
    private long headerId;

    @SerializedName("title")
    private String title;

    /**
     * Kept as display text, not as an amount type.
     */
    @SerializedName("paymentSum")
    private String paymentSum;

    public TransactionHeader(long headerId, String title, String paymentSum) {
        this.headerId = headerId;
        this.title = title;
        this.paymentSum = paymentSum;
    }

    public String getPaymentSum() {
        return paymentSum;
    }

    public String getTitle() {
        return title;
    }
}
