package app.subscription.model;

import com.elretec.Valencia.core.model.BaseModel;

import i3.a_2;

import i3.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a boxed type with no initializer except flatrateTypes, so any value never set
 * stays null and must be checked before unboxing.
 */
public class Service2 extends BaseModel
{
    @a_2
    @c_2("recurringPeriod")
    private Double recurringPeriod;

    @a_2
    @c_2("runtimeInDays")
    private Double runtimeInDays;

    /**
     * salePriority is a Double here but an Integer in ServiceGroup, so comparing the two needs a
     * conversion.
     */
    @a_2
    @c_2("salePriority")
    private Double salePriority;

    @a_2
    @c_2("selectable")
    private Boolean selectable;

    @a_2
    @c_2("serviceVoucher")
    private Boolean serviceVoucher;

    @a_2
    @c_2("serviceVoucherSubscription")
    private Boolean serviceVoucherSubscription;

    @a_2
    @c_2("shortDescription")
    private String shortDescription;

    @a_2
    @c_2("sleeping")
    private Boolean sleeping;

    @a_2
    @c_2("soc")
    private Boolean soc;

    /**
     * Date-like fields such as this one, svSubscriptionDate and endOfRuntime are typed Object, so
     * reading them needs a type check and cast.
     */
    @a_2
    @c_2("startOfRuntime")
    private Object startOfRuntime;

    @a_2
    @c_2("startingChargeAmount")
    private Double startingChargeAmount;

    @a_2
    @c_2("startingPeriod")
    private Double startingPeriod;

    @a_2
    @c_2("svAboIndicator")
    private Boolean svAboIndicator;

    @a_2
    @c_2("svMultiPeriodIndicator")
    private Boolean svMultiPeriodIndicator;

    @a_2
    @c_2("svMultiPeriodParts")
    private Double svMultiPeriodParts;

    @a_2
    @c_2("svSubscriptionDate")
    private Object svSubscriptionDate;

    @a_2
    @c_2("switchCodes")
    private SwitchCodes switchCodes;

    @a_2
    @c_2("topOffer")
    private Boolean topOffer;

    @a_2
    @c_2("usageVisualDisplay")
    private Boolean usageVisualDisplay;

    @a_2
    @c_2("visibleToCustomer")
    private Boolean visibleToCustomer;

    @a_2
    @c_2("visibleToCustomerCare")
    private Boolean visibleToCustomerCare;

    @a_2
    @c_2("volumeMax")
    private Double volumeMax;

    @a_2
    @c_2("volumeMaxWithUnit")
    private String volumeMaxWithUnit;

    @a_2
    @c_2("volumeRemaining")
    private Double volumeRemaining;


    /**
     * This is the only field here that starts as an empty list rather than null.
     */
    @a_2
    @c_2("flatrateTypes")
    private List<Object> flatrateTypes = new ArrayList<Object>();
    @a_2
    @c_2("volumeRemainingWithUnit")
    private String volumeRemainingWithUnit;
    @a_2
    @c_2("volumeRemainingWithoutUnit")
    private String volumeRemainingWithoutUnit;
    @a_2
    @c_2("volumeUsed")
    private Double volumeUsed;
    @a_2
    @c_2("actionDate")
    private String actionDate;
    @a_2
    @c_2("volumeUsedPercentage")
    private String volumeUsedPercentage;
    @a_2
    @c_2("bandwidth")
    private String bandwidth;
    @a_2
    @c_2("volumeUsedWithUnit")
    private String volumeUsedWithUnit;
    @a_2
    @c_2("bookable")
    private Boolean bookable;
    @a_2
    @c_2("volumeUsedWithoutUnit")
    private String volumeUsedWithoutUnit;
    @a_2
    @c_2("booked")
    private Boolean booked;
    @a_2
    @c_2("cancelable")
    private Boolean cancelable;
    @a_2
    @c_2("cancelled")
    private Boolean cancelled;
    @a_2
    @c_2("counter")
    private Object counter;
    @a_2
    @c_2("endOfRuntime")
    private Object endOfRuntime;
    @a_2
    @c_2("expirationDate")
    private Object expirationDate;
    @a_2
    @c_2("expired")
    private Boolean expired;
    @a_2
    @c_2("flatrate")
    private Boolean flatrate;
    @a_2
    @c_2("formattedPrice")
    private String formattedPrice;
    @a_2
    @c_2("formattedRecurringChargeAmount")
    private String formattedRecurringChargeAmount;
    @a_2
    @c_2("initialChargeAmount")
    private Double initialChargeAmount;
    @a_2
    @c_2("initialPeriod")
    private Double initialPeriod;
    @a_2
    @c_2("isRecurring")
    private Boolean isRecurring;
    @a_2
    @c_2("kiasCode")
    private String kiasCode;
    @a_2
    @c_2("label")
    private String label;
    @a_2
    @c_2("localizedLongDescription")
    private String localizedLongDescription;
    @a_2
    @c_2("manuallyAdded")
    private Boolean manuallyAdded;
    /**
     * price and formattedPrice are held separately and nothing here derives one from the other, so
     * they can disagree.
     */
    @a_2
    @c_2("price")
    private Double price;
    @a_2
    @c_2("prolongationDateUntilNextCharge")
    private Object prolongationDateUntilNextCharge;
    @a_2
    @c_2("prolongationDateUntilNextCounterReset")
    private Object prolongationDateUntilNextCounterReset;
    @a_2
    @c_2("recurringChargeAmount")
    private Double recurringChargeAmount;


    /**
     * This is the only accessor in the class, and it returns null when kiasCode was never set.
     */
    public String getKiasCode() {
        return kiasCode;
    }

}
