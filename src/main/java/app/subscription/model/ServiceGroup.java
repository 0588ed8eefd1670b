/*
 * Gson data model for a group of services: the services list holds Service entries parsed from the
 * same JSON payload, and the other fields describe the group's counters, visibility flags and
 * descriptions.
 */
package app.subscription.model;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceGroup extends BaseModel {

    /**
     * Starts empty, so getServices can be iterated without a null check when the key is absent,
     * provided Gson uses the no-argument constructor; an explicit JSON null still yields null.
     */
    @Expose
    @SerializedName("services")
    private List<Service> services = new ArrayList<Service>();

    /**
     * Integer fields make Gson reject a fractional JSON number such as 2.5 with a
     * JsonSyntaxException instead of truncating it.
     */
    @Expose
    @SerializedName("bookingButtonThreshold")
    private Integer bookingButtonThreshold;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("counterUsedPercentage")
    private Integer counterUsedPercentage;

    @Expose
    @SerializedName("counterMaxUnits")
    private Integer counterMaxUnits;
    @Expose
    @SerializedName("containsServiceWithFlat")
    private Boolean containsServiceWithFlat;
    @Expose
    @SerializedName("counterRemainingUnits")
    private Integer counterRemainingUnits;
    @Expose
    @SerializedName("counterUnitType")
    private Object counterUnitType;
    @Expose
    @SerializedName("counterUsedUnits")
    private Integer counterUsedUnits;
    @Expose
    @SerializedName("isAbroad")
    private Boolean isAbroad;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("longDescription")
    private Object longDescription;
    @Expose
    @SerializedName("salePriority")
    private Integer salePriority;
    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("subCategories")
    private List<Object> subCategories = new ArrayList<Object>();
    @Expose
    @SerializedName("visibleBookableServices")
    private Boolean visibleBookableServices;
    @Expose
    @SerializedName("visibleNonBookableServices")
    private Boolean visibleNonBookableServices;
    @Expose
    @SerializedName("visibleServices")
    private Boolean visibleServices;

    /**
     * Returns the field itself, so changes to the returned list change the group.
     */
    public List<Service> getServices() {
        return services;
    }

}
