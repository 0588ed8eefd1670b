/*
 * Gson-mapped record of one tariff the subscriber could book, reached through the bookableTariff
 * list in TariffInfo. Deserialization fills every field from the JSON key named in its annotation,
 * and the class exposes only the tariff code.
 */
package model.subscriber;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookableTariff {

    @Expose
    @SerializedName("bookable")
    private Boolean bookable;

    /**
     * Typed as Object, so Gson stores whatever JSON value arrives: a String, a Double for numbers,
     * a Boolean, a List or a map. The other Object fields behave the same, so a caller must check
     * the runtime type before using the value.
     */
    @Expose
    @SerializedName("endOfRuntime")
    private Object endOfRuntime;

    @Expose
    @SerializedName("formattedPrice")
    private String formattedPrice;

    @Expose
    @SerializedName("futureTariffChangeDate")
    private Object futureTariffChangeDate;

    @Expose
    @SerializedName("futureTariffKiasCode")
    private Object futureTariffKiasCode;

    @Expose
    @SerializedName("futureTariffLabel")
    private Object futureTariffLabel;

    @Expose
    @SerializedName("kiasCode")
    private String kiasCode;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("longDescription")
    private String longDescription;

    @Expose
    @SerializedName("price")
    private Double price;

    @Expose
    @SerializedName("roundingRule")
    private Object roundingRule;

    @Expose
    @SerializedName("salePriority")
    private Integer salePriority;

    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;

    @Expose
    @SerializedName("sleeping")
    private Boolean sleeping;

    @Expose
    @SerializedName("startOfRuntime")
    private Object startOfRuntime;

    /**
     * Primitive, so a missing key leaves 0.0f instead of null, unlike wrapper fields such as
     * price.
     */
    @Expose
    @SerializedName("swapCosts")
    private float swapCosts;

    @Expose
    @SerializedName("volumeMax")
    private Integer volumeMax;

    @Expose
    @SerializedName("volumeMaxWithUnit")
    private String volumeMaxWithUnit;

    @Expose
    @SerializedName("volumeRemaining")
    private Integer volumeRemaining;

    @Expose
    @SerializedName("volumeRemainingWithUnit")
    private String volumeRemainingWithUnit;

    @Expose
    @SerializedName("volumeRemainingWithoutUnit")
    private String volumeRemainingWithoutUnit;

    @Expose
    @SerializedName("volumeUsed")
    private Integer volumeUsed;

    @Expose
    @SerializedName("volumeUsedPercentage")
    private String volumeUsedPercentage;

    @Expose
    @SerializedName("volumeUsedWithUnit")
    private String volumeUsedWithUnit;

    @Expose
    @SerializedName("volumeUsedWithoutUnit")
    private String volumeUsedWithoutUnit;

    /**
     * Starts as an empty list, so an absent key keeps an empty list, while an explicit JSON null
     * replaces it with null.
     */
    @Expose
    @SerializedName("tariffIncludedServices")
    private List<Object> tariffIncludedServices = new ArrayList<>();

    /**
     * Null when the response has no kiasCode key.
     */
    public String getKiasCode() {
        return kiasCode;
    }

}
