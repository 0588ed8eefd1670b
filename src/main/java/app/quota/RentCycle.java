/*
 * Billing period of one offer instance; QuotaResponse finds it by offer instance id and uses its
 * open day as a recurring offer's charge date.
 */
package app.quota;

import com.elretec.Valencia.core.model.BaseModel;

import app.offer.UtcDateTime;
import com.google.gson.annotations.SerializedName;

public class RentCycle extends BaseModel {
    @SerializedName ("offerID")
    private String offerId;
    @SerializedName ("offerInstID")
    private String offerInstId;
    @SerializedName ("openDay")
    private UtcDateTime openDay;
    @SerializedName ("endDay")
    private UtcDateTime endDay;


    public String getOfferInstId () {
        return offerInstId;
    }

    public UtcDateTime getOpenDay () {
        return openDay;
    }
}
