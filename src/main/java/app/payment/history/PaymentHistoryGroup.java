/*
 * One payment type's history from the JSON response, with a separate list for each kind of payment
 * item. getItemsByType picks the list that matches a type code, and addPayByCallDetails appends to
 * the pay-by-call list, creating it if needed.
 */
package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import com.elretec.Valencia.history.paymenthistory.model.request.OtherPayment;
import com.elretec.Valencia.history.paymenthistory.model.request.PaymentBalanceTransfer;
import com.elretec.Valencia.history.paymenthistory.model.request.PaymentLoan;
import com.elretec.Valencia.history.paymenthistory.model.request.PaymentOfferInfo;
import com.elretec.Valencia.history.paymenthistory.model.request.PaymentPayByCall;
import com.elretec.Valencia.history.paymenthistory.model.request.PaymentTopUp;
import com.elretec.Valencia.history.paymenthistory.model.view.AbstractPaymentItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryGroup extends BaseModel
{

    @SerializedName("paymentType")
    private String paymentType;

    @SerializedName("topUp")
    private List<PaymentTopUp> topUps;

    @SerializedName("paybyCallDetail")
    private List<PaymentPayByCall> payByCallDetails;

    @SerializedName("cnvFee")
    private List<PaymentLoan> cnvFees;

    @SerializedName("balanceTransfer")
    private List<PaymentBalanceTransfer> balanceTransfers;

    @SerializedName("others")
    private List<OtherPayment> others;

    @SerializedName("offerInfo")
    private ArrayList<PaymentOfferInfo> offerInfos;

    public void addPayByCallDetails(ArrayList<PaymentPayByCall> payByCallDetails) {
        // The list is created lazily because Gson leaves it null when the response has no
        // pay-by-call key.
        if(this.payByCallDetails == null) {
            this.payByCallDetails = new ArrayList();
        }

        this.payByCallDetails.addAll(payByCallDetails);
    }
    public List<? extends AbstractPaymentItem> getItemsByType(String type) {
        // Codes map as "1" offer info, "2" top-ups, "3" pay-by-call, "4" cnvFee, "5" balance
        // transfers, "6" others. Any other code returns null, as does a type whose list was absent
        // in the JSON.
        return (List)("1".equals(type)?this.offerInfos:("4".equals(type)?this.cnvFees:("2".equals(type)?this.topUps:("5".equals(type)?this.balanceTransfers:("3".equals(type)?this.payByCallDetails:("6".equals(type)?this.others:null))))));
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
