/*
 * Gson-mapped record of the tariff the subscriber currently has, held as bookedTariff in
 * TariffInfo. It uses the same JSON keys as BookableTariff. The runtime dates, the future change
 * date and the future tariff code are typed as String here, so the two getters can hand them out
 * directly. A JSON object or array under those keys would make parsing fail instead of being kept
 * as a generic value.
 */
package model.subscriber;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookedTariff {

    @Expose
    @SerializedName("bookable")
    private Boolean bookable;

    @Expose
    @SerializedName("endOfRuntime")
    private String endOfRuntime;

    @Expose
    @SerializedName("formattedPrice")
    private String formattedPrice;

    @Expose
    @SerializedName("futureTariffChangeDate")
    private String futureTariffChangeDate;

    @Expose
    @SerializedName("futureTariffKiasCode")
    private String futureTariffKiasCode;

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
    private String startOfRuntime;

    /**
     * Primitive, so an absent swapCosts key reads as 0.0f, not null.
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
     * Elements are String here, while BookableTariff reads the same key as List<Object>, so a
     * nested object element would fail to parse. An absent key keeps the empty list.
     */
    @Expose
    @SerializedName("tariffIncludedServices")
    private List<String> tariffIncludedServices = new ArrayList<>();

    /**
     * Returns the raw string as sent, without any date parsing, and null when the key is missing
     * or null.
     */
    public String getFutureTariffChangeDate() {
        return futureTariffChangeDate;
    }

    /**
     * Null when the key is missing, so callers must check before comparing codes.
     */
    public String getFutureTariffKiasCode() {
        return futureTariffKiasCode;
    }

}
