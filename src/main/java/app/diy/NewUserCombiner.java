/*
 * Final step of the new-user chain: once the zipped quick-check and combinations responses arrive,
 * it refreshes balances from the quick check and builds the DiyModel from the catalog captured by
 * NewUserMapper. The discount arguments come from the catalog's first discount offer; offer
 * instance id, current levels, cycle value and cycle unit are passed as empty strings or 0.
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

class NewUserCombiner implements Func2<QuotaResponse, CombinationRequest, DiyModel> {
    final NewUserMapper mapper;
    final DiyOfferCatalog catalog;

    NewUserCombiner(NewUserMapper mapper, DiyOfferCatalog catalog) {
        this.mapper = mapper;
        this.catalog = catalog;
    }

    @Override
    public DiyModel call(QuotaResponse fetchedModel, CombinationRequest cp) {
        // Either null response is logged and yields a null model.
        if (cp == null || fetchedModel == null) {
            Logger.error("One of DIY response models [or both] is null!");
            return null;
        }
        BalanceManager.getInstance().updateBalances(fetchedModel.getBalanceInfos());
        DiyDataLoader loader = mapper.loader;
        List<DiyCombination> combinationsList = cp.getItemList();
        int selectedDiscount = loader.getSelectedCycleValue(catalog.getVisibleOffers());
        // The offer id is looked up in the visible offers, the same offers the discount values
        // come from.
        String offerId = loader.findSelectedItem(catalog.getVisibleOffers()).getOfferId();
        // The selected offer's cycle unit goes into buildDiyModel's defaultDiscountIndex
        // parameter.
        return loader.buildDiyModel(fetchedModel, catalog, combinationsList, selectedDiscount, offerId, "", "", "", mapper.returningUser, loader.getSelectedCycleUnit(catalog.getVisibleOffers()), 0, 0);
    }
}
