/*
 * Gson model for one day's pay-by-call data: its aggregate date, fee entries and country code; any
 * key missing from the JSON leaves its field null.
 */
package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayByCallDailyItem extends BaseModel
{
    @SerializedName("paybycallAggrtnDate")
    private AggregateDate aggregateDate;

    @SerializedName("fee")
    private ArrayList<PaymentFee> fees;

    @SerializedName("countryCode")
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public AggregateDate getAggregateDate() {
        return this.aggregateDate;
    }

    public ArrayList<PaymentFee> getFees() {
        return this.fees;
    }

}
