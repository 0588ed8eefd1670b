/*
 * Second step of the new-user chain: from the fetched catalog it picks the first discount offer
 * among the visible ones, stores its description in the loader, and starts the quick check and the
 * combinations request for that offer's id. The two streams are zipped into NewUserCombiner, which
 * also receives this catalog.
 */
package app.diy;

import rx.functions.Func1;
import rx.Observable;
import app.quota.QuotaResponse;
import app.usage.history.DiyModel;
import util.Logger;

import com.elretec.Valencia.diy.model.dto.CombinationRequest;
import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;
import com.elretec.Valencia.diy.model.dto.Offer;

class NewUserMapper implements Func1<DiyOfferCatalog, Observable<DiyModel>> {
    final DiyDataLoader loader;
    final boolean returningUser;

    NewUserMapper(DiyDataLoader loader, boolean returningUser) {
        this.loader = loader;
        this.returningUser = returningUser;
    }

    @Override
    public Observable<DiyModel> call(DiyOfferCatalog fetchedModel) {
        // A null catalog is logged and returns null instead of a stream.
        if (fetchedModel == null) {
            Logger.error("One of DIY response models [or both] is null!");
            return null;
        }
        // Requires at least one discount offer among the visible offers; its id keys the
        // combinations request.
        Offer selectedItem = loader.findSelectedItem(fetchedModel.getVisibleOffers());
        String offerId = selectedItem.getOfferId();
        String offerCode = selectedItem.getOfferDesc();
        loader.lastOfferCode = offerCode;
        Observable<QuotaResponse> modelQuotaDiyRandomInformationObservable = (new QuotaResponse()).loadQuickCheck();
        Observable<CombinationRequest> modelCombinationRequestObservable = (new CombinationRequest(String.valueOf(offerId))).fetch();
        // zip pairs the first item of each stream, so the model is built only after both responses
        // have arrived.
        return Observable.zip(modelQuotaDiyRandomInformationObservable, modelCombinationRequestObservable,
                new NewUserCombiner(this, fetchedModel));
    }
}
