/*
 * Gson-mapped pair of integer levels from an offer's "offerProperty" object, which PromotionOffer
 * reads to fill its data and unit level quotas.
 */
package app.inbox2;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.BaseModel;

public class OfferProperties extends BaseModel {

    @SerializedName("C_UNIT_LEVEL")
    private int unitLevel;

    @SerializedName("C_DATA_LEVEL")
    private int dataLevel;

    public int getDataLevel() {
        return dataLevel;
    }

    public int getUnitLevel() {
        return unitLevel;
    }
}
