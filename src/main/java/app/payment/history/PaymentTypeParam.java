package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import i3.c_2;

/**
 * One entry of queryPaymentType. Codes "1" to "6" match getItemsByType.
 */
public class PaymentTypeParam extends BaseModel
{
    @c_2("paymentType")
    private String paymentType;

    public PaymentTypeParam(String paymentType) {
        this.paymentType = paymentType;
    }
}
