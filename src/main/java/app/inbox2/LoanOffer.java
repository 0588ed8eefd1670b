/*
 * Gson-mapped loan offer carried in an inbox message's data field. The promotion details sit in a
 * nested PromotionOffer under "offerInfo", and all fields are read-only through getters.
 */
package app.inbox2;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.BaseModel;

public class LoanOffer extends BaseModel {

    @SerializedName(value = "id")
    private String loanOfferId;

    @SerializedName(value = "FreeUnitTypeCode")
    private String freeUnitTypeCode;

    @SerializedName(value = "offerInfo")
    private PromotionOffer offerInfo;

    @SerializedName(value = "imageURL")
    private String imageUrl;

    @SerializedName(value = "LoanFee")
    private String loanFee;

    @SerializedName(value = "LoanAmount")
    private String loanAmount;

    @SerializedName(value = "OfferInstState")
    private String offerInstState;


    public String getFreeUnitTypeCode() {
        return freeUnitTypeCode;
    }


    /**
     * Returns the value mapped from the "imageURL" key.
     */
    public String getSender() {
        return imageUrl;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    /**
     * Returns the value mapped from the "LoanFee" key.
     */
    public String getUnit() {
        return loanFee;
    }

    public PromotionOffer getOfferInfo() {
        return offerInfo;
    }

    /**
     * Same as getOfferInfo().
     */
    public PromotionOffer getPromotionOffer() {
        return offerInfo;
    }

    public String getOfferInstState() {
        return offerInstState;
    }

}
