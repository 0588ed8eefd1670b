/*
 * Gson-mapped tariff option section, split into bookable and booked options grouped by category.
 * Only the booked side is typed as TariffCategory and has a getter.
 */
package model.subscriber;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elretec.Valencia.core.model.BaseModel;

public class TariffOptions extends BaseModel {

    /**
     * Typed List<Object>, so Gson keeps each element as a generic map, list or primitive value.
     */
    @Expose
    @SerializedName("bookableTariffOptionsInCategories")
    private List<Object> bookableTariffOptionsInCategories = new ArrayList<>();

    @Expose
    @SerializedName("bookedTariffOptionsInCategories")
    private List<TariffCategory> bookedTariffOptionsInCategories = new ArrayList<>();

    public List<TariffCategory> getBookedTariffOptionsInCategories() {
        return bookedTariffOptionsInCategories;
    }
}
