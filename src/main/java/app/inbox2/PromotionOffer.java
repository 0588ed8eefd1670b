/*
 * Gson-mapped promotion details of a loan offer, plus builders that turn them into request items.
 * createDataItems wraps the two offerProperty levels in LevelItem quotas, and createPromotionItems
 * turns the discount and expiry date into OfferParameter entries with fixed ids and codes. Each
 * call builds new objects, and the level builders need offerProperty to be present.
 */
package app.inbox2;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.BaseModel;

import balance.CurrencyAmount;

import app.offer.OfferParameter;

import com.elretec.Valencia.diy.model.dto.LevelQuota;

import loan.LevelItem;

import java.util.ArrayList;

import util.StringUtils;
import app.util.DateUtils;

public class PromotionOffer extends BaseModel {
    @SerializedName(value = "offerId")
    private String offerId;

    @SerializedName(value = "campaignId")
    private String campaignId;

    @SerializedName(value = "offerPromotionDiscount")
    private int promotionDiscount;

    @SerializedName(value = "offerPromotionExpireDate")
    private String promotionExpireDate;


    @SerializedName(value = "offerType")
    private int offerType;

    @SerializedName(value = "offerProperty")
    private OfferProperties offerProperty;

    @SerializedName(value = "responseId")
    private String responseId;

    public String getOfferId() {
        return offerId;
    }

    public String getCampaignId() {
        return campaignId;
    }


    public int getPromotionDiscount() {
        return promotionDiscount;
    }

    public CurrencyAmount getDiscountAmount() {
        // Builds a new amount on each call from the integer discount, with currency "EUR" and the
        // fixed third argument "2".
        return new CurrencyAmount("EUR", String.valueOf(promotionDiscount), "2");
    }


    public String getPromotionExpireDate() {
        return promotionExpireDate;
    }

    public OfferProperties getOfferProperty() {
        return offerProperty;
    }

    public int getOfferType() {
        return offerType;
    }

    public String getResponseId() {
        return responseId;
    }

    private LevelItem createDataLevelItem() {
        LevelItem item = new LevelItem();
        item.setItemId("C_DATA_LEVEL");
        LevelQuota quota = new LevelQuota();
        quota.setMeasureType("Dataflow");
        quota.setMeasureUnit("Byte");
        // getOfferProperty() must be non-null here and in createUnitLevelItem, because its level
        // is read directly.
        quota.setMeasureValue(getOfferProperty().getDataLevel());
        item.setLevelValue(quota);
        return item;
    }

    private LevelItem createUnitLevelItem() {
        LevelItem item = new LevelItem();
        item.setItemId("C_UNIT_LEVEL");
        LevelQuota quota = new LevelQuota();
        quota.setMeasureType("Number");
        quota.setMeasureUnit("One");
        quota.setMeasureValue(getOfferProperty().getUnitLevel());
        item.setLevelValue(quota);
        return item;
    }

    private OfferParameter createDiscountItem() {
        OfferParameter param = new OfferParameter();
        param.setParameterValue(String.valueOf(getPromotionDiscount()));
        param.setParameterId("1");
        param.setParameterCode("C_PROMOTION_DISC");
        return param;
    }

    private OfferParameter createExpiryDateItem() {
        OfferParameter param = new OfferParameter();
        // Falls back to DateUtils.getDateInDays(7) when the server sent no expire date. Otherwise
        // it reformats the server's "MMM dd, yyyy hh:mm:ss a" text, a 12-hour clock with an AM/PM
        // marker, into the 24-hour "yyyy-MM-dd HH:mm:ss" form.
        String date = StringUtils.isNullOrEmpty(getPromotionExpireDate()) ? DateUtils.getDateInDays(7) : DateUtils.convertDateFormat(getPromotionExpireDate(), "MMM dd, yyyy hh:mm:ss a", "yyyy-MM-dd HH:mm:ss");
        param.setParameterValue(date);
        param.setParameterId("2");
        param.setParameterCode("C_PROMOTION_DISC_EXP_DATETIME");
        return param;
    }

    /**
     * Always returns two items in a fixed order: the data level quota first, then the unit level
     * quota.
     */
    public ArrayList<LevelItem> createDataItems() {
        ArrayList<LevelItem> dataItems = new ArrayList<>();
        dataItems.add(createDataLevelItem());
        dataItems.add(createUnitLevelItem());
        return dataItems;
    }

    /**
     * Always returns two parameters: the discount with id "1", then the expiry date with id "2".
     */
    public ArrayList<OfferParameter> createPromotionItems() {
        ArrayList<OfferParameter> promotionItems = new ArrayList<>();
        promotionItems.add(createDiscountItem());
        promotionItems.add(createExpiryDateItem());
        return promotionItems;
    }
}
