/*
 * Gson-mapped category of booked tariff options, pairing a code and a label with its ServiceGroup
 * subcategories. TariffOptions holds a list of these.
 */
package model.subscriber;

import java.util.ArrayList;
import java.util.List;

import app.subscription.model.ServiceGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elretec.Valencia.core.model.BaseModel;

public class TariffCategory extends BaseModel {

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("label")
    private String label;

    /**
     * Starts as an empty list, so an absent key gives an empty list rather than null.
     */
    @Expose
    @SerializedName("subCategories")
    private List<ServiceGroup> subCategories = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public List<ServiceGroup> getSubCategories() {
        return subCategories;
    }

}
