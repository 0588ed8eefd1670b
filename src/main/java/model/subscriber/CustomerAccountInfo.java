/*
 * Gson-mapped account state of the subscriber, held by Subscriber and SubscriberDetails under the
 * customerAccountInfo key. The flags are primitive booleans, so any flag missing from the JSON
 * reads as false. Only the direct debit registration flag has a getter.
 */
package model.subscriber;

import com.google.gson.annotations.SerializedName;
import com.elretec.Valencia.core.model.BaseModel;

public class CustomerAccountInfo extends BaseModel {

    @SerializedName("accountExpiryDate")
    private String accountExpiryDate;

    @SerializedName("accountState")
    private String accountState;

    @SerializedName("activationFlag")
    private boolean activationFlag;

    @SerializedName("balanceExpiryDate")
    private String balanceExpiryDate;

    @SerializedName("currency")
    private String currency;

    @SerializedName("directDebitAllowed")
    private boolean directDebitAllowed;

    @SerializedName("directDebitBarred")
    private boolean directDebitBarred;

    @SerializedName("directDebitFlag")
    private String directDebitFlag;

    @SerializedName("directDebitNotRegistered")
    private boolean directDebitNotRegistered;

    @SerializedName("directDebitReclaimPending")
    private boolean directDebitReclaimPending;

    @SerializedName("reloadAllowed")
    private boolean reloadAllowed;

    @SerializedName("transferProtectedFlag")
    private boolean transferProtectedFlag;

    @SerializedName("voucherAllowed")
    private boolean voucherAllowed;

    @SerializedName("voucherFlag")
    private boolean voucherFlag;

    /**
     * A missing directDebitNotRegistered key yields false here.
     * SubscriberDetails.isDirectDebitRegistered then reports true as long as the account info
     * object itself exists.
     */
    public boolean isDirectDebitNotRegistered() {
        return directDebitNotRegistered;
    }

}
