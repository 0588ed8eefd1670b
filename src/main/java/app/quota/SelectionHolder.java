/*
 * Mutable holder keeping a chosen DiyOfferCatalog together with a QuotaResponse so both travel as
 * one object; either stays null until its setter runs.
 */
package app.quota;

import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;

public class SelectionHolder {

    private DiyOfferCatalog selectedDto;

    private QuotaResponse quotaResponse;

    public DiyOfferCatalog getSelectedDto () {
        return selectedDto;
    }

    public QuotaResponse getQuotaResponse () {
        return quotaResponse;
    }

    public void setSelectedDto (DiyOfferCatalog dto) {
        this.selectedDto = dto;
    }

    public void setQuotaResponse (QuotaResponse quotaResponse) {
        this.quotaResponse = quotaResponse;
    }
}
