/*
 * Gson-mapped entry of the balance transfer list. It pairs a request id and an owner name with the
 * PhoneNumber it concerns, and SubscriberDetails counts the entries whose number has a national
 * part.
 */
package model.subscriber;

import com.google.gson.annotations.SerializedName;
import com.elretec.Valencia.core.model.BaseModel;

public class PendingBalanceRequest extends BaseModel {

    @SerializedName("date")
    private String date;

    /**
     * The JSON key is id, so renaming this field does not change parsing.
     */
    @SerializedName("id")
    private String requestId;

    @SerializedName("msisdn")
    private PhoneNumber msisdn;

    @SerializedName("reuqestOwnerName")
    private String requestOwnerName;

    @SerializedName("selected")
    private boolean selected;

    public String getRequestId() {
        return requestId;
    }

    public PhoneNumber getMsisdn() {
        return msisdn;
    }

    public String getRequestOwnerName() {
        return requestOwnerName;
    }

    public void setRequestOwnerName(String requestOwnerName) {
        this.requestOwnerName = requestOwnerName;
    }
}
