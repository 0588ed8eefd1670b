/*
 * Second step of the returning-user chain: reads the primary offer from the quick-check response
 * and records its id, instance id, current data and unit levels and description. It then fetches
 * the catalog and the combinations for that offer id. Both streams are zipped into
 * ReturningUserCombiner together with the values read here.
 */
package app.diy;

import rx.functions.Func1;
import app.offer.Offer;
import app.quota.QuotaResponse;
import rx.Observable;
import app.usage.history.DiyModel;
import util.Logger;

import com.elretec.Valencia.diy.model.dto.CombinationRequest;
import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;

class ReturningUserMapper implements Func1<QuotaResponse, Observable<DiyModel>> {
    final DiyDataLoader loader;
    final boolean returningUser;

    ReturningUserMapper(DiyDataLoader loader, boolean returningUser) {
        this.loader = loader;
        this.returningUser = returningUser;
    }

    @Override
    public Observable<DiyModel> call(QuotaResponse quotaResponse) {
        if (quotaResponse == null) {
            Logger.error("One of DIY response models [or both] is null!");
            return null;
        }
        // Requires a primary offer among the remaining offers; its id keys the combinations
        // request.
        Offer baseOffer = quotaResponse.findPrimary(quotaResponse.extractRemainingOffers());
        String offerId = baseOffer.getOfferId();
        String offerInstId = baseOffer.getOfferInstId();
        String currentDataLevel = baseOffer.getParameterValue("C_DATA_LEVEL");
        String currentUnitLevel = baseOffer.getParameterValue("C_UNIT_LEVEL");
        // Stored on the loader so getLastOfferCode can return it once this step has run.
        loader.lastOfferCode = baseOffer.getOfferDescription();

        Observable<DiyOfferCatalog> modelDiyOffer = (new DiyOfferCatalog()).fetch();
        Observable<CombinationRequest> modelCombinationRequestObservable = (new CombinationRequest(offerId)).fetch();
        return Observable.zip(modelDiyOffer, modelCombinationRequestObservable,
                new ReturningUserCombiner(this, quotaResponse, offerId, offerInstId, currentDataLevel, currentUnitLevel));
    }
}
