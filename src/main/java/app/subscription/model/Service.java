/*
 * Gson data model for a single service entry; each @SerializedName gives the JSON key, and @Expose
 * marks the field for Gson instances built to handle only exposed fields. Values are filled in by
 * reflection, so the class needs no setters, and kiasCode is the only field with a getter.
 */
package app.subscription.model;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Service extends BaseModel
{
    /**
     * Numbers use boxed Double, so a missing key leaves null rather than zero, and Gson reads a
     * JSON integer such as 30 as 30.0.
     */
    @Expose
    @SerializedName("recurringPeriod")
    private Double recurringPeriod;

    @Expose
    @SerializedName("runtimeInDays")
    private Double runtimeInDays;

    @Expose
    @SerializedName("salePriority")
    private Double salePriority;

    /**
     * Boxed Boolean flags are null when the key is absent, and unboxing one into a boolean, as in
     * if (selectable), then throws a NullPointerException.
     */
    @Expose
    @SerializedName("selectable")
    private Boolean selectable;

    @Expose
    @SerializedName("serviceVoucher")
    private Boolean serviceVoucher;

    @Expose
    @SerializedName("serviceVoucherSubscription")
    private Boolean serviceVoucherSubscription;

    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;

    @Expose
    @SerializedName("sleeping")
    private Boolean sleeping;

    @Expose
    @SerializedName("soc")
    private Boolean soc;

    /**
     * Declared as Object, this takes whatever Gson's generic mapping yields: a String for a JSON
     * string, a Double for a number, a map for an object, or null.
     */
    @Expose
    @SerializedName("startOfRuntime")
    private Object startOfRuntime;

    @Expose
    @SerializedName("startingChargeAmount")
    private Double startingChargeAmount;

    @Expose
    @SerializedName("startingPeriod")
    private Double startingPeriod;

    @Expose
    @SerializedName("svAboIndicator")
    private Boolean svAboIndicator;

    @Expose
    @SerializedName("svMultiPeriodIndicator")
    private Boolean svMultiPeriodIndicator;

    @Expose
    @SerializedName("svMultiPeriodParts")
    private Double svMultiPeriodParts;

    @Expose
    @SerializedName("svSubscriptionDate")
    private Object svSubscriptionDate;

    /**
     * A nested JSON object is read into a SwitchCodes instance through that class's own field
     * mapping.
     */
    @Expose
    @SerializedName("switchCodes")
    private SwitchCodes switchCodes;

    @Expose
    @SerializedName("topOffer")
    private Boolean topOffer;

    @Expose
    @SerializedName("usageVisualDisplay")
    private Boolean usageVisualDisplay;

    @Expose
    @SerializedName("visibleToCustomer")
    private Boolean visibleToCustomer;

    @Expose
    @SerializedName("visibleToCustomerCare")
    private Boolean visibleToCustomerCare;

    @Expose
    @SerializedName("volumeMax")
    private Double volumeMax;

    @Expose
    @SerializedName("volumeMaxWithUnit")
    private String volumeMaxWithUnit;

    @Expose
    @SerializedName("volumeRemaining")
    private Double volumeRemaining;


    /**
     * Starts as an empty list, so an absent key leaves it empty when Gson creates the object
     * through the no-argument constructor, but an explicit JSON null still replaces it with null;
     * its elements are untyped like the Object fields.
     */
    @Expose
    @SerializedName("flatrateTypes")
    private List<Object> flatrateTypes = new ArrayList<Object>();
    @Expose
    @SerializedName("volumeRemainingWithUnit")
    private String volumeRemainingWithUnit;
    @Expose
    @SerializedName("volumeRemainingWithoutUnit")
    private String volumeRemainingWithoutUnit;
    @Expose
    @SerializedName("volumeUsed")
    private Double volumeUsed;
    @Expose
    @SerializedName("actionDate")
    private String actionDate;
    /**
     * Kept as a String, unlike the Double volume fields, so it must be parsed before it can be
     * used in arithmetic.
     */
    @Expose
    @SerializedName("volumeUsedPercentage")
    private String volumeUsedPercentage;
    @Expose
    @SerializedName("bandwidth")
    private String bandwidth;
    @Expose
    @SerializedName("volumeUsedWithUnit")
    private String volumeUsedWithUnit;
    @Expose
    @SerializedName("bookable")
    private Boolean bookable;
    @Expose
    @SerializedName("volumeUsedWithoutUnit")
    private String volumeUsedWithoutUnit;
    @Expose
    @SerializedName("booked")
    private Boolean booked;
    @Expose
    @SerializedName("cancelable")
    private Boolean cancelable;
    @Expose
    @SerializedName("cancelled")
    private Boolean cancelled;
    @Expose
    @SerializedName("counter")
    private Object counter;
    @Expose
    @SerializedName("endOfRuntime")
    private Object endOfRuntime;
    @Expose
    @SerializedName("expirationDate")
    private Object expirationDate;
    @Expose
    @SerializedName("expired")
    private Boolean expired;
    @Expose
    @SerializedName("flatrate")
    private Boolean flatrate;
    @Expose
    @SerializedName("formattedPrice")
    private String formattedPrice;
    @Expose
    @SerializedName("formattedRecurringChargeAmount")
    private String formattedRecurringChargeAmount;
    @Expose
    @SerializedName("initialChargeAmount")
    private Double initialChargeAmount;
    @Expose
    @SerializedName("initialPeriod")
    private Double initialPeriod;
    @Expose
    @SerializedName("isRecurring")
    private Boolean isRecurring;
    @Expose
    @SerializedName("kiasCode")
    private String kiasCode;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("localizedLongDescription")
    private String localizedLongDescription;
    @Expose
    @SerializedName("manuallyAdded")
    private Boolean manuallyAdded;
    /**
     * The raw number here and the separate formattedPrice string are read independently, so
     * changing one does not update the other.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("prolongationDateUntilNextCharge")
    private Object prolongationDateUntilNextCharge;
    @Expose
    @SerializedName("prolongationDateUntilNextCounterReset")
    private Object prolongationDateUntilNextCounterReset;
    @Expose
    @SerializedName("recurringChargeAmount")
    private Double recurringChargeAmount;


    /**
     * Only accessor in the class; it returns null when the payload has no kiasCode key.
     */
    public String getKiasCode() {
        return kiasCode;
    }

}
