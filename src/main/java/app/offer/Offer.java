/*
 * Gson-mapped offer whose type, status and recurrence arrive as raw string codes. Predicate
 * methods read those codes: types "A", "C", "D" and "M", status "2", recurrence "1". Fee,
 * remaining-day and cycle methods combine the predicates with the fee amounts, dates and parameter
 * arrays. The cycle helpers look up the C_CYCLE_UNIT and C_CYCLE_VALUE entries in offeringPropSpec
 * through findParameter and pass them to OfferParameter.
 */
package app.offer;

import com.google.gson.annotations.SerializedName;
import app.quota.QuotaUsage;
import app.quota.RentCycle;

import balance.CurrencyAmount;

import com.elretec.Valencia.core.model.RequestingModel;

import de.vodafone.callyaflex.R;

import java.util.Date;

import util.AmountFormatter;
import app.util.DateUtils;
import util.StringUtils;

public class Offer extends RequestingModel {

    @SerializedName("tryFlag")
    private String tryFlag;

    @SerializedName("offerInstId")
    private String offerInstId;

    @SerializedName("orderDate")
    private UtcDateTime orderDate;

    @SerializedName("effectiveDate")
    private UtcDateTime effectiveDate;

    @SerializedName("expireDate")
    private UtcDateTime expireDate;

    @SerializedName("offeringInstStatus")
    private String offeringInstStatus;

    @SerializedName("offerId")
    private String offerId;

    @SerializedName("offerName")
    private String offerName;

    @SerializedName("offerCode")
    private String offerCode;

    @SerializedName("offerType")
    private String offerType;

    @SerializedName("addOnSubcategory")
    private String addOnSubcategory;

    @SerializedName("recurringOffer")
    private String recurringOffer;

    @SerializedName("onceFee")
    private CurrencyAmount onceFee;

    @SerializedName("periodicFee")
    private CurrencyAmount periodicFee;

    @SerializedName("offerDesc")
    private String offerDescription;

    /**
     * Searched by getParameterValue; if this array is null, that loop throws NullPointerException.
     */
    @SerializedName("instParameterValueList")
    private OfferParameter[] instParameterValues;

    /**
     * Holds the C_CYCLE_UNIT and C_CYCLE_VALUE entries read by the cycle methods.
     */
    @SerializedName("offeringPropSpec")
    private OfferParameter[] offeringPropSpec;

    /**
     * Only a positive price is formatted; zero, negative and NaN (NaN > 0 is false) all give the
     * localized free label.
     */
    public static String formatPrice(double price) {
        if (price > 0) {
            return AmountFormatter.formatAmount(price, true, true);
        }
        return StringUtils.getString(R.string.general_offer_price_free);
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getOfferInstId() {
        return offerInstId;
    }

    /**
     * Ignores this offer's own data: returns the cycle's formatted open day, or "" when the cycle
     * or its open day is null.
     */
    public String getParameterId(RentCycle cycleUsage) {
        String parameteValue = "";

        if (cycleUsage != null && cycleUsage.getOpenDay() != null) {
            parameteValue = cycleUsage.getOpenDay().getFormattedDateTime();
        }
        return parameteValue;
    }

    public String getOfferingInstStatus() {
        return offeringInstStatus;
    }

    public OfferParameter[] getOfferingPropSpecs() {
        return offeringPropSpec;
    }

    public CurrencyAmount getOnceFee() {
        return onceFee;
    }

    public UtcDateTime getOrderDate() {
        return orderDate;
    }

    /**
     * Returns the instance id, not the value, of the first parameter whose trimmed code equals
     * code, or "" when none matches.
     */
    public String getParameterValue(final String code) {
        OfferParameter result = null;
        for (OfferParameter parameter : getParameters()) {
            if (parameter.matchesCode(code)) {
                result = parameter;
                break;
            }
        }

        return result != null ? result.getParameterInstId() : "";
    }

    /**
     * Same first-match search over the given array, but returns null when nothing matches, so
     * callers that dereference the result throw.
     */
    public OfferParameter findParameter(final String code, OfferParameter[] parameters_) {
        OfferParameter result = null;
        for (OfferParameter parameter : parameters_) {
            if (parameter.matchesCode(code)) {
                result = parameter;
                break;
            }
        }

        return result;
    }

    public CurrencyAmount getPeriodicFee() {
        return periodicFee;
    }

    public String getRecurringOffer() {
        return recurringOffer;
    }

    /**
     * A recurring offer not near expiry counts days to the selected cycle's open day, or
     * Integer.MAX_VALUE if there is no cycle. Every other offer, including a recurring one within
     * 2 days of expiry, counts days to expireDate. Negative results become 0.
     */
    public int getRemainingDaysFor(RentCycle selectedCycleUsage) {
        int daysLeft;
        if (isRecurringOffer() && !isNearExpiry()) {
            if (selectedCycleUsage == null) {
                daysLeft = Integer.MAX_VALUE;
            } else {
                daysLeft = DateUtils.daysBetween(new Date(), selectedCycleUsage.getOpenDay().getDate());
            }
        } else {
            daysLeft = DateUtils.daysBetween(new Date(), expireDate.getDate());
        }
        return Math.max(daysLeft, 0);
    }

    /**
     * Reads the quota's left value: a measure value of "-1" returns -1, any other value its
     * toAmount().
     */
    public int getOnceFeeValue(QuotaUsage quota) {
        if (!quota.getLeftValue().getMeasureValue().equals("-1")) {
            return quota.getLeftValue().toAmount();
        }
        return -1;
    }

    /**
     * Days from now until expireDate, never below 0; a null expireDate throws.
     */
    public int getRemainingDays() {
        return Math.max(DateUtils.daysUntil(new Date(), expireDate.getDate()), 0);
    }

    /**
     * Value times days per unit, e.g. unit "1" and value "3" give 21. A missing parameter throws
     * NullPointerException.
     */
    public int getCycleLengthDays() {
        OfferParameter cycleUnit = findParameter("C_CYCLE_UNIT", getOfferingPropSpecs());
        OfferParameter cycleLength = findParameter("C_CYCLE_VALUE", getOfferingPropSpecs());

        return cycleLength.getDaysForUnit(cycleUnit.getParameterValue());
    }

    /**
     * @return the cycle length followed by its unit, e.g. "3 weeks"
     */
    public String getCycleDescription() {
        // Unit codes: 0 is days, 1 weeks, 2 months, 3 hours. Any other code leaves the unit text
        // empty, so a value of 5 gives "5 ". Non-numeric parameter values throw
        // NumberFormatException.
        int cycleUnit = Integer.parseInt(findParameter("C_CYCLE_UNIT", getOfferingPropSpecs()).getParameterValue());
        int cycleLength = Integer.parseInt(findParameter("C_CYCLE_VALUE", getOfferingPropSpecs()).getParameterValue());
        String cycleUnitText = "";
        if (1 == cycleUnit) {
            cycleUnitText = StringUtils.getQuantityString(R.plurals.diy_weeks_android, cycleLength);
        } else if (2 == cycleUnit) {
            cycleUnitText = StringUtils.getQuantityString(R.plurals.diy_months_android, cycleLength);
        } else if (0 == cycleUnit) {
            cycleUnitText = StringUtils.getQuantityString(R.plurals.diy_days_android, cycleLength);
        } else if (3 == cycleUnit) {
            cycleUnitText = StringUtils.getQuantityString(R.plurals.diy_hours_android, cycleLength);
        }

        return String.format("%s %s", cycleLength, cycleUnitText);
    }

    /**
     * Same "-1" rule as getOnceFeeValue, applied to the total value.
     */
    public int getTotalValueFor(QuotaUsage quota) {
        if (!quota.getTotalValue().getMeasureValue().equals("-1")) {
            return quota.getTotalValue().toAmount();
        }
        return -1;
    }

    /**
     * Status "2" is also the active check inside isAdtActiveAddOn and isAutoAddOnActive.
     */
    public boolean isStatusActive() {
        return "2".equals(getOfferingInstStatus());
    }

    /**
     * True for recurring offers with at most 2 days left, including already expired ones, since
     * getRemainingDays clamps to 0.
     */
    public boolean isNearExpiry() {
        return isRecurringOffer() && getRemainingDays() <= 2;
    }

    /**
     * Checks the periodic fee for recurring offers and the once fee otherwise; a null fee counts
     * as invalid.
     */
    public boolean hasValidFee() {
        boolean result;
        if (isRecurringOffer()) {
            result = periodicFee != null && periodicFee.isValid();
        } else {
            result = onceFee != null && onceFee.isValid();
        }
        return result;
    }

    public boolean isAdtActiveAddOn() {
        return "A".equals(getOfferType()) && "ADT".equals(getAddOnSubcategory()) && "2".equals(getOfferingInstStatus());
    }

    public boolean isDiscount() {
        return "D".equals(getOfferType());
    }

    public boolean isAddOnOrContract() {
        return "A".equals(getOfferType()) || "C".equals(getOfferType());
    }

    /**
     * Type "C" is always a contract offer, type "A" only when its subcategory is neither "ADT" nor
     * "AUT", and any other type never is.
     */
    public boolean isContractOffer() {
        if ("C".equals(getOfferType())) {
            return true;
        } else if ("A".equals(getOfferType())) {
            return !("ADT".equals(getAddOnSubcategory()) || "AUT".equals(getAddOnSubcategory()));
        }
        return false;
    }

    public boolean isRecurringOffer() {
        return "1".equals(getRecurringOffer());
    }

    public boolean isMobileOffer() {
        return "M".equals(getOfferType());
    }

    public boolean isAutoAddOnActive() {
        return "A".equals(getOfferType()) && "AUT".equals(getAddOnSubcategory()) && "2".equals(getOfferingInstStatus());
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

    public String getAddOnSubcategory() {
        return addOnSubcategory;
    }

    public UtcDateTime getExpireDate() {
        return expireDate;
    }

    /**
     * Returns 0 unless hasValidFee; it makes the same recurring choice, so only the fee just
     * checked for null is read.
     */
    public double getCurrentFeeAmount() {
        double result = 0;
        if (hasValidFee()) {
            result = isRecurringOffer() ? getPeriodicFee().getValue() : getOnceFee().getValue();
        }
        return result;
    }

    public OfferParameter[] getParameters() {
        return instParameterValues;
    }

    public String getOfferCode() {
        return offerCode;
    }

}
