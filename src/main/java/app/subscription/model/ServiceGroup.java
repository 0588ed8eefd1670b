package app.subscription.model;

import com.elretec.Valencia.core.model.BaseModel;

import i3.a_2;

import i3.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field is boxed and starts null, except services and subCategories, which start as empty
 * lists.
 */
public class ServiceGroup extends BaseModel {

    @a_2
    @c_2("services")
    private List<Service2> services = new ArrayList<Service2>();

    @a_2
    @c_2("bookingButtonThreshold")
    private Integer bookingButtonThreshold;

    @a_2
    @c_2("code")
    private String code;

    /**
     * The counter fields are Integer, and unboxing any of them while null throws
     * NullPointerException.
     */
    @a_2
    @c_2("counterUsedPercentage")
    private Integer counterUsedPercentage;

    @a_2
    @c_2("counterMaxUnits")
    private Integer counterMaxUnits;
    @a_2
    @c_2("containsServiceWithFlat")
    private Boolean containsServiceWithFlat;
    @a_2
    @c_2("counterRemainingUnits")
    private Integer counterRemainingUnits;
    @a_2
    @c_2("counterUnitType")
    private Object counterUnitType;
    @a_2
    @c_2("counterUsedUnits")
    private Integer counterUsedUnits;
    @a_2
    @c_2("isAbroad")
    private Boolean isAbroad;
    @a_2
    @c_2("label")
    private String label;
    @a_2
    @c_2("longDescription")
    private Object longDescription;
    @a_2
    @c_2("salePriority")
    private Integer salePriority;
    @a_2
    @c_2("shortDescription")
    private String shortDescription;
    @a_2
    @c_2("subCategories")
    private List<Object> subCategories = new ArrayList<Object>();
    @a_2
    @c_2("visibleBookableServices")
    private Boolean visibleBookableServices;
    @a_2
    @c_2("visibleNonBookableServices")
    private Boolean visibleNonBookableServices;
    @a_2
    @c_2("visibleServices")
    private Boolean visibleServices;

    /**
     * Returns the live list, not a copy, so adding or removing through it changes this group.
     */
    public List<Service2> getServices() {
        return services;
    }

}
