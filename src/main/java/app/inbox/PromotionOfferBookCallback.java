/*
 * Handles the booking result for one promotion offer. Each outcome tracks an analytics event with
 * the offer's name and id. Success restores content and shows the success dialog with the offer
 * name, and an error with result code "1" is handed to PromotionRetryListener.
 */
package app.inbox;

import com.elretec.Valencia.addons.model.AddonsUpdateRequest;
import com.elretec.Valencia.diy.model.dto.Offer;

import de.vodafone.callyaflex.R;

import analytics.Analytics;
import analytics.MapUtils;

import app.response.ApiException;

import presenter.BasePresenter;

import ui.screen.InboxDetailView;

import util.StringUtils;

class PromotionOfferBookCallback
        extends BasePresenter<InboxDetailView>.RequestCallback<AddonsUpdateRequest> {
    final PromotionBookingPresenter outer;
    final Offer offer;

    PromotionOfferBookCallback(final PromotionBookingPresenter presenter, Offer offer) {
        presenter.super();
        outer = presenter;
        this.offer = offer;
    }

    @Override
    protected BasePresenter.ErrorResult onError(ApiException error) {
        Analytics.trackEvent(MapUtils.fillPlaceholders("inbox: bookpromotionoffer:0,1:error", offer.getOfferName(), offer.getOfferId()));
        if (error.getResultCode().equals("1")) {
            return new PromotionRetryListener(this);
        }
        // Any other result code gets no ErrorResult from here.
        return null;
    }

    @Override
    public void onSuccess(AddonsUpdateRequest result, boolean fromCache) {
        Analytics.trackEvent(MapUtils.fillPlaceholders("inbox: bookpromotionoffer:0,1:finish", offer.getOfferName(), offer.getOfferId()));
        outer.getView().showContent();
        String offerName = offer != null ? offer.getOfferName() : "";
        // The name goes into a resource template; the dialog's done button then leads into the
        // presenter's location permission flow.
        outer.showBookSuccess(StringUtils.getFormattedString(R.string.inbox_details_success_book_popup_description, offerName));
    }
}
