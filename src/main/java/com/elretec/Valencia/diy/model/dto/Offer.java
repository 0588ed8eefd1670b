/*
 * Holds one offer as Gson fills it from the JSON keys in the @SerializedName annotations, and
 * works out price, cycle, type and description text from those fields. Price and isFree both
 * branch on isRecurring: recurringOffer equal to "1" selects periodicFee, and any other value,
 * null included, selects onceFee. Cycle length and label look up the C_CYCLE_UNIT and
 * C_CYCLE_VALUE entries of offeringPropSpecs through findPropSpec. formatDescription fills the
 * placeholders in offerDesc with values the caller supplies.
 */
package com.elretec.Valencia.diy.model.dto;

import de.vodafone.callyaflex.R;

import app.offer.OfferParameter;

import balance.CurrencyAmount;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;

public class Offer extends BaseModel {

    @SerializedName("offerId")
    private String offerId;

    @SerializedName("offerInstId")
    private String offerInstId;

    @SerializedName("offerCode")
    private String offerCode;

    @SerializedName("offerName")
    private String offerName;

    @SerializedName("offerDesc")
    private String offerDesc;

    @SerializedName("offerType")
    private String offerType;

    @SerializedName("tryFlag")
    private String tryFlag;

    @SerializedName("recurringOffer")
    private String recurringOffer;

    @SerializedName("periodicFee")
    private CurrencyAmount periodicFee;

    @SerializedName("maxNumber")
    private String maxNumber;

    /**
     * The JSON keys here read "catagory", unlike the field names, and must match the payload
     * exactly for Gson to fill these fields.
     */
    @SerializedName("catagoryId")
    private String categoryId;

    @SerializedName("catagoryName")
    private String categoryName;

    @SerializedName("addOnSubcategory")
    private String addOnSubcategory;

    @SerializedName("onceFee")
    private CurrencyAmount onceFee;

    @SerializedName("responseId")
    private String responseId;

    @SerializedName("campaignId")
    private String campaignId;

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("offeringInstStatus")
    private String offeringInstStatus;

    @SerializedName("instParameterValueList")
    private List<Object> instParameterValues = new ArrayList<Object>();

    @SerializedName("offeringPropSpec")
    private List<OfferParameter> offeringPropSpecs = new ArrayList<>();

    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Only the exact string "1" counts as recurring, so null, "0" or " 1" give false.
     */
    public boolean isRecurring() {
        return "1".equals(recurringOffer);
    }

    /**
     * Each entry's code and value are trimmed before comparing, but the type argument is not, so a
     * stored value " 2 " matches "2" and does not match " 2". Both the code and the value must be
     * non-null for any entry the loop reaches.
     */
    public boolean hasRefillOfferType(String type) {
        List<OfferParameter> offeringPropSpecs = getOfferingPropSpecs();
        for (OfferParameter offerParameter : offeringPropSpecs) {
            if (offerParameter.getParameterCode().trim().equals("C_DIY_REFILL_OFFER_TYPE")
                    && (offerParameter.getParameterValue().trim().equals(type))) {
                return true;
            }
        }
        return false;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAddOnSubcategory() {
        return addOnSubcategory;
    }

    /**
     * Reads whichever fee isRecurring selects, so that fee must have been present in the JSON.
     */
    public double getPrice() {
        return isRecurring() ? periodicFee.getValue() : onceFee.getValue();
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getOfferDesc() {
        return offerDesc;
    }

    /**
     * A null or empty description comes back as it is. Each null argument leaves its placeholder
     * in the text, and replace substitutes every occurrence. For example, "{price} for {duration}"
     * with price "5" and duration null gives "5 for {duration}". The expires value fills "{date}".
     */
    public String formatDescription(String price, String duration, String units, String expires) {
        String description = getOfferDesc();
        if (!StringUtils.isNullOrEmpty(description)) {
            if (price != null) {
                description = description.replace("{price}", price);
            }
            if (duration != null) {
                description = description.replace("{duration}", duration);
            }
            if (units != null) {
                description = description.replace("{units}", units);
            }
            if (expires != null) {
                description = description.replace("{date}", expires);
            }
        }
        return description;
    }

    public String getOfferingInstStatus() {
        return offeringInstStatus;
    }

    public List<OfferParameter> getOfferingPropSpecs() {
        return offeringPropSpecs;
    }

    public CurrencyAmount getOnceFee() {
        return onceFee;
    }

    /**
     * Returns the first entry in list order whose matchesCode accepts the code, and returns null
     * for a null or empty list or when nothing matches.
     */
    public OfferParameter findPropSpec(String code, List<OfferParameter> parameters) {
        if (parameters != null && parameters.size() > 0) {
            for (OfferParameter parameter : parameters) {
                if (parameter.matchesCode(code)) {
                    return parameter;
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 when there is no C_CYCLE_VALUE entry. Otherwise getDaysForUnit on the value entry
     * converts using the unit entry's raw value, so a C_CYCLE_UNIT entry must exist whenever a
     * value entry does.
     */
    public int getCycleLength() {
        OfferParameter cycleUnit = findPropSpec("C_CYCLE_UNIT", getOfferingPropSpecs());
        OfferParameter cycleValue = findPropSpec("C_CYCLE_VALUE", getOfferingPropSpecs());
        if (cycleValue == null) {
            return 0;
        } else {
            return cycleValue.getDaysForUnit(cycleUnit.getParameterValue());
        }
    }

    /**
     * Both entries must exist and hold integer strings, or parseInt throws NumberFormatException.
     * With unit "1" and value "4", the result is "4" followed by the weeks plural chosen for a
     * count of 4. A unit outside 0 to 3 leaves the label empty, giving "4 " with a trailing space.
     */
    public String getCycleLabel() {
        OfferParameter cycleUnit = findPropSpec("C_CYCLE_UNIT", getOfferingPropSpecs());
        OfferParameter cycleValue = findPropSpec("C_CYCLE_VALUE", getOfferingPropSpecs());
        int value = Integer.parseInt(cycleUnit.getParameterValue());
        int cycle = Integer.parseInt(cycleValue.getParameterValue());
        String label = "";
        // cycle unit codes: 0 days, 1 weeks, 2 months, 3 hours
        if (1 == value) {
            label = StringUtils.getQuantityString(R.plurals.diy_weeks_android, cycle);
        } else if (2 == value) {
            label = StringUtils.getQuantityString(R.plurals.diy_months_android, cycle);
        } else if (0 == value) {
            label = StringUtils.getQuantityString(R.plurals.diy_days_android, cycle);
        } else if (3 == value) {
            label = StringUtils.getQuantityString(R.plurals.diy_hours_android, cycle);
        }
        return String.format("%s %s", cycle, label);
    }

    /**
     * Returns isValid() of the same fee that getPrice reads.
     */
    public boolean isFree() {
        return (isRecurring() ? periodicFee : onceFee).isValid();
    }

    /**
     * The offer type code "D" alone marks a discount offer.
     */
    public boolean isDiscountOffer() {
        return "D".equals(offerType);
    }

    /**
     * Both the "A" and the "C" type codes count as standard.
     */
    public boolean isStandardOffer() {
        return "A".equals(offerType) || "C".equals(offerType);
    }
}
