/*
 * Gson serializes this as {"paymentType": code} inside the queryPaymentType array.
 */
package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class PaymentTypeParam extends BaseModel
{
    @SerializedName("paymentType")
    private String paymentType;

    public PaymentTypeParam(String paymentType) {
        this.paymentType = paymentType;
    }
}
