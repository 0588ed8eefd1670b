package app.quota;

import com.elretec.Valencia.core.model.BaseModel;

import i3.c_2;

/**
 * One consumption and quota entry, tied to an offer instance by offerInstId.
 */
public class QuotaUsage extends BaseModel {
    @c_2 ("offerId")
    private String offerId;
    @c_2 ("offerInstId")
    private String offerInstId;
    @c_2 ("Id")
    private String id;
    @c_2 ("name")
    private String name;
    @c_2 ("usedValue")
    private MeasureValue usedValue;
    @c_2 ("leftValue")
    private MeasureValue leftValue;
    @c_2 ("totalValue")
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
     * Only the stored id is trimmed, not the argument, so a stored " 7" matches "7" but a stored
     * "7" does not match " 7".
     */
    public boolean matchesId (String id) {
        return getId().trim().equals(id);
    }
}
