package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import i3.c_2;

import java.util.ArrayList;

/**
 * One day of pay-by-call data with date, fees and country code. The fields have no defaults, so
 * the getters may return null.
 */
public class PayByCallDailyItem extends BaseModel
{
    @c_2("paybycallAggrtnDate")
    private AggregateDate aggregateDate;

    @c_2("fee")
    private ArrayList<PaymentFee> fees;

    @c_2("countryCode")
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
