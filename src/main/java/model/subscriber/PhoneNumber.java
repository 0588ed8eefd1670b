/*
 * Gson-mapped phone number, held both as separate parts under long and short key forms and as
 * whole international and national strings.
 */
package model.subscriber;

import com.google.gson.annotations.SerializedName;
import com.elretec.Valencia.core.model.BaseModel;

public class PhoneNumber extends BaseModel {

    @SerializedName("cc")
    private String cc;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("hlr")
    private String hlr;

    @SerializedName("internationalNumber")
    private String internationalNumber;

    @SerializedName("kiasSubscriberNumber")
    private String kiasSubscriberNumber;

    @SerializedName("nationalDestinationCode")
    private String nationalDestinationCode;

    @SerializedName("nationalNumber")
    private String nationalNumber;

    @SerializedName("ndc")
    private String ndc;

    @SerializedName("sn")
    private String sn;

    @SerializedName("subscriberNumber")
    private String subscriberNumber;

    /**
     * Read by SubscriberDetails.countActiveBalanceTransfers; null when the key is absent.
     */
    public String getNationalNumber() {
        return nationalNumber;
    }

}
