package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import i3.c_2;

import java.util.ArrayList;

/**
 * One pay-by-call summary: a payment type and its daily items. Both are null until set.
 */
public class PayByCallSummary extends BaseModel
{
    @c_2("paybyCallTyp")
    private String paymentType;

    @c_2("paybyCallDyaggrgtItems")
    private ArrayList<PayByCallDailyItem> dailyItems;

    public ArrayList<PayByCallDailyItem> getDailyItems() {
        return this.dailyItems;
    }

    public String getPaymentType() {
        return this.paymentType;
    }
}
