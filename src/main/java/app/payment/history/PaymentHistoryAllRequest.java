/*
 * Requests payment history for all six payment types between two dates. The constructor hands the
 * base class a parameter map: each date becomes a JSON object holding only the part before the
 * first space, and the types become a JSON array. fetch() calls getPaymentDetails on a PaymentApi
 * service, and the response fills paymentList with one PaymentHistoryGroup per type.
 * addPayByCallDetails then merges extra pay-by-call items into the type-"3" groups, creating one
 * if none exists.
 */
package app.payment.history;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.history.paymenthistory.model.request.PaymentPayByCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.payment.PaymentApi;
import com.google.gson.annotations.SerializedName;
import rx.Observable;

public class PaymentHistoryAllRequest extends RequestingModel
{
    @SerializedName("paymentList")
    private ArrayList<PaymentHistoryGroup> paymentList = new ArrayList();


    public PaymentHistoryAllRequest(String startDate, String endDate) {
        super(buildParams(startDate, endDate));
    }

    private static PaymentTypeParam[] buildAllPaymentTypes() {
        return new PaymentTypeParam[]{new PaymentTypeParam("1"), new PaymentTypeParam("2"), new PaymentTypeParam("3"), new PaymentTypeParam("4"), new PaymentTypeParam("5"), new PaymentTypeParam("6")};
    }

    private static String buildUtcDate(String date) {
        JsonObject jsonObject = new JsonObject();
        // A value like "<date> <time>" keeps only "<date>"; a string with no space is kept whole,
        // and a null date throws.
        jsonObject.addProperty("utcDate", date.split(" ")[0]);
        return jsonObject.toString();
    }

    /**
     * Calling equals on the argument keeps groups with a null paymentType from throwing.
     */
    private boolean containsPaymentType(String paymentType) {
        for (PaymentHistoryGroup paymentHistory : this.getPaymentList()) {
            if (paymentType.equals(paymentHistory.getPaymentType())) {
                return true;
            }
        }

        return false;
    }
    private static Map<String, String> buildParams(String startDate, String endDate) {
        Map params = new HashMap();
        params.put("startDate", buildUtcDate(startDate));
        params.put("endDate", buildUtcDate(endDate));
        // Gson writes the array as [{"paymentType":"1"}, … ,{"paymentType":"6"}], one object per
        // code.
        params.put("queryPaymentType", (new Gson()).toJson(buildAllPaymentTypes()));
        return params;
    }


    public void addPayByCallDetails(ArrayList<PaymentPayByCall> payByCallDetails) {
        // Null or empty input is ignored, which also keeps PaymentHistoryGroup.addPayByCallDetails
        // from receiving null.
        if(payByCallDetails != null && payByCallDetails.size() != 0) {
            if(this.getPaymentList() != null) {
                if(this.containsPaymentType("3")) {
                    // Every group of type "3" receives the same list, so two such groups would
                    // both get all items.
                    for(int i = 0; i < this.getPaymentList().size(); ++i) {
                        if("3".equals(this.getPaymentList().get(i).getPaymentType())) {
                            this.paymentList.get(i).addPayByCallDetails(payByCallDetails);
                        }
                    }
                } else {
                    PaymentHistoryGroup paymentHistory = new PaymentHistoryGroup();
                    paymentHistory.setPaymentType("3");
                    paymentHistory.addPayByCallDetails(payByCallDetails);
                    this.getPaymentList().add(paymentHistory);
                }
            }

        }
    }
    public Observable<PaymentHistoryAllRequest> fetch() {
        return this.createService(PaymentApi.class).getPaymentDetails();
    }

    public ArrayList<PaymentHistoryGroup> getPaymentList() {
        return this.paymentList;
    }
}
