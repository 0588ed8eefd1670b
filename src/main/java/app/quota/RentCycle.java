package app.quota;

import com.elretec.Valencia.core.model.BaseModel;

import app.offer.UtcDateTime;
import i3.c_2;

/**
 * Billing cycle of one offer instance. Its keys end in "ID", unlike "offerInstId" in QuotaUsage.
 */
public class RentCycle extends BaseModel {
    @c_2 ("offerID")
    private String offerId;
    @c_2 ("offerInstID")
    private String offerInstId;
    @c_2 ("openDay")
    private UtcDateTime openDay;
    @c_2 ("endDay")
    private UtcDateTime endDay;


    public String getOfferInstId () {
        return offerInstId;
    }

    public UtcDateTime getOpenDay () {
        return openDay;
    }
}
