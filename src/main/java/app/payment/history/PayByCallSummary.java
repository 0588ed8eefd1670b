/*
 * Gson model grouping daily pay-by-call items under one payment type; nesting runs report,
 * summary, daily item, then fee.
 */
package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayByCallSummary extends BaseModel
{
    @SerializedName("paybyCallTyp")
    private String paymentType;

    @SerializedName("paybyCallDyaggrgtItems")
    private ArrayList<PayByCallDailyItem> dailyItems;

    public ArrayList<PayByCallDailyItem> getDailyItems() {
        return this.dailyItems;
    }

    public String getPaymentType() {
        return this.paymentType;
    }
}
