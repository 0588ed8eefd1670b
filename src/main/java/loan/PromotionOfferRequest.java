/*
 * Serves as both the outgoing promotional-offer request and the parsed response. The four-argument
 * constructor turns its inputs into a flat string map for RequestingModel, encoding the two lists
 * as JSON text. The no-argument constructor only calls the base's no-argument constructor, and it
 * is the one Gson can use when building an instance from a response. fetch calls
 * OfferApi.queryPromotionalOffer and unwraps the wrapper, so offers, DIY items, fee and ids arrive
 * in the Gson-mapped fields.
 */
package loan;

import com.google.gson.Gson;
import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.diy.model.dto.DiyItem;
import com.elretec.Valencia.diy.model.dto.Offer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.offer.OfferParameter;
import balance.CurrencyAmount;

public class PromotionOfferRequest extends RequestingModel {

    /**
     * offerList, diyItemList and fee have getters but no setters, so only Gson fills them from a
     * response.
     */
    @com.google.gson.annotations.SerializedName("offerList")
    private ArrayList<Offer> offerList;

    @com.google.gson.annotations.SerializedName("diyItemList")
    private ArrayList<DiyItem> diyItemList;

    @com.google.gson.annotations.SerializedName("fee")
    private CurrencyAmount fee;

    /**
     * responseId and campaignId, unlike the three fields above, can also be set from code.
     */
    @com.google.gson.annotations.SerializedName("responseId")
    private String responseId;

    @com.google.gson.annotations.SerializedName("campaignId")
    private String campaignId;

    public PromotionOfferRequest() {
    }

    public PromotionOfferRequest(String offerType, String offerID, ArrayList<OfferParameter> promotionOfferList,
                     ArrayList<LevelItem> levelItemList) {
        super(buildParams(offerType, offerID, promotionOfferList, levelItemList));
    }

    private static Map<String, String> buildParams(String offerType, String offerID, ArrayList<OfferParameter> promotionOfferList,
                                                   ArrayList<LevelItem> levelItemList) {

        // One Gson instance serves both list encodings.
        Gson gson = new Gson();

        Map<String, String> params = new HashMap<>();

        // Each key is added only when its argument is non-null, so a missing input leaves no key
        // at all rather than a null value; this key is spelled offertype in lower case, next to
        // camel-case offerID.
        if (offerType != null) {
            params.put("offertype", offerType);
        }

        if (offerID != null) {
            params.put("offerID", offerID);
        }

        if (promotionOfferList != null) {
            // Lists travel as JSON text inside the string map; an empty list becomes "[]".
            params.put("promotionOffer", gson.toJson(promotionOfferList));
        }

        if (levelItemList != null) {
            params.put("levelList", gson.toJson(levelItemList));
        }

        return params;
    }

    public ArrayList<Offer> getOfferList() {
        return offerList;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }



    public rx.Observable<PromotionOfferRequest> fetch() {
        return unwrapResponse(createService(OfferApi.class).queryPromotionalOffer());
    }

    public String getCampaignId() {
        return campaignId;
    }

    public ArrayList<DiyItem> getDiyItemList() {
        return diyItemList;
    }

    public CurrencyAmount getFee() {
        return fee;
    }


}
