/*
 * One usage entry of an offer instance, with used, left and total amounts as MeasureValue objects;
 * QuotaResponse matches entries to offers by offer instance id and sums their left and total
 * values.
 */
package app.quota;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class QuotaUsage extends BaseModel {
    @SerializedName ("offerId")
    private String offerId;
    @SerializedName ("offerInstId")
    private String offerInstId;
    @SerializedName ("Id")
    private String id;
    @SerializedName ("name")
    private String name;
    @SerializedName ("usedValue")
    private MeasureValue usedValue;
    @SerializedName ("leftValue")
    private MeasureValue leftValue;
    @SerializedName ("totalValue")
    private MeasureValue totalValue;

    public String getId () {
        return id;
    }

    public MeasureValue getLeftValue () {
        return leftValue;
    }

    public String getOfferInstId () {
        return offerInstId;
    }

    public MeasureValue getTotalValue () {
        return totalValue;
    }

    /**
     * Only the stored id is trimmed, so a stored " 7 " matches "7" but "7" never matches " 7";
     * case counts.
     */
    public boolean matchesId (String id) {
        return getId().trim().equals(id);
    }
}
