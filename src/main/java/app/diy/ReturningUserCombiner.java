/*
 * Final step of the returning-user chain: pairs the zipped catalog and combinations responses with
 * the quick-check response and primary-offer values captured by ReturningUserMapper. It refreshes
 * balances from that quick check and builds the DiyModel. Discount values come from the catalog's
 * first discount offer, and cycle value and unit come from the primary offer.
 */
package app.diy;

import rx.functions.Func2;
import app.quota.QuotaResponse;
import app.usage.history.DiyModel;
import util.Logger;

import balance2.BalanceManager;

import com.elretec.Valencia.diy.model.dto.CombinationRequest;
import com.elretec.Valencia.diy.model.dto.DiyCombination;
import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;

import java.util.List;

class ReturningUserCombiner implements Func2<DiyOfferCatalog, CombinationRequest, DiyModel> {
    final ReturningUserMapper mapper;
    /**
     * Quick-check response from the chain's first step; here it is the source of balances and of
     * primary-offer parameters.
     */
    final QuotaResponse quotaResponse;
    /**
     * Primary-offer id, instance id and its C_DATA_LEVEL and C_UNIT_LEVEL values, passed to
     * buildDiyModel unchanged.
     */
    final String offerId, offerInstId, dataLevel, unitLevel;

    ReturningUserCombiner(ReturningUserMapper mapper, QuotaResponse quotaResponse, String offerId, String offerInstId, String dataLevel, String unitLevel) {
        this.mapper = mapper;
        this.quotaResponse = quotaResponse;
        this.offerId = offerId;
        this.offerInstId = offerInstId;
        this.dataLevel = dataLevel;
        this.unitLevel = unitLevel;
    }

    @Override
    public DiyModel call(DiyOfferCatalog fetchedModel, CombinationRequest cp) {
        // Either null response is logged and yields a null model.
        if (fetchedModel == null || cp == null) {
            Logger.error("One of DIY response models [or both] is null!");
            return null;
        }
        BalanceManager.getInstance().updateBalances(quotaResponse.getBalanceInfos());
        DiyDataLoader loader = mapper.loader;
        List<DiyCombination> combinations = cp.getItemList();
        int selectedDiscount = mapper.loader.getSelectedCycleValue(fetchedModel.getVisibleOffers());
        // As in NewUserCombiner, the selected cycle unit fills the defaultDiscountIndex parameter;
        // cycle value and unit are 0 without a primary offer and -1 when the parameter is missing.
        return loader.buildDiyModel(quotaResponse, fetchedModel, combinations, selectedDiscount, offerId, offerInstId, dataLevel, unitLevel, mapper.returningUser, mapper.loader.getSelectedCycleUnit(fetchedModel.getVisibleOffers()), loader.getCycleValue(quotaResponse), loader.getCycleUnit(quotaResponse));
    }
}
