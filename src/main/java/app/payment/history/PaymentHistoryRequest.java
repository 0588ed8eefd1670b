/*
 * Requests the daily aggregated report for payment type "1" only. The response parses into
 * PayByCallReport entries through getPaymentDayAggregate.
 */
package app.payment.history;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elretec.Valencia.core.model.RequestingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.payment.PaymentApi;
import com.google.gson.annotations.SerializedName;
import rx.Observable;

public class PaymentHistoryRequest extends RequestingModel
{

    @SerializedName("paymentList")
    private ArrayList<PayByCallReport> paymentList;

    public PaymentHistoryRequest(String startDate, String endDate) {
        super(buildParams(startDate, endDate));
    }

    private static Map<String, String> buildParams(String startDate, String endDate) {
        Map params = new HashMap();
        params.put("startDate", buildUtcDate(startDate));
        params.put("endDate", buildUtcDate(endDate));
        params.put("queryPaymentType", (new Gson()).toJson(buildPaymentTypes()));
        return params;
    }

    private static PaymentTypeParam[] buildPaymentTypes() {
        return new PaymentTypeParam[]{new PaymentTypeParam("1")};
    }

    /**
     * Unlike PaymentHistoryAllRequest, the whole date string is sent, with no split at the first
     * space.
     */
    private static String buildUtcDate(String date) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("utcDate", date);
        return jsonObject.toString();
    }


    public Observable<PaymentHistoryRequest> fetch() {
        return this.createService(PaymentApi.class).getPaymentDayAggregate();
    }

    public ArrayList<PayByCallReport> getPaymentList() {
        return this.paymentList;
    }

}
