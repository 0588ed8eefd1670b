/*
 * Handles the loaded promotion offer for PromotionBookingPresenter: labels the CTA by fee, shows
 * the button and the content, and stores the response that onPrimaryAction later books from.
 */
package app.inbox;

import app.response.ApiException;

import loan.PromotionOfferRequest;

import presenter.BasePresenter;

import ui.screen.InboxDetailView;

import de.vodafone.callyaflex.R;

import util.StringUtils;

class PromotionBookCallback
        extends BasePresenter<InboxDetailView>.RequestCallback<PromotionOfferRequest> {
    final PromotionBookingPresenter outer;

    PromotionBookCallback(final PromotionBookingPresenter presenter) {
        presenter.super();
        outer = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult onError(ApiException error) {
        return null;
    }

    @Override
    public void onSuccess(PromotionOfferRequest result, boolean fromCache) {
        // A null fee keeps the current label; a positive fee picks the paid booking text, zero or
        // below the cost-free one.
        if (result.getFee() != null) {
            if (result.getFee().getValue() > 0) {
                outer.getView().setCtaText(StringUtils.getString(R.string.inbox_details_book_promotion_offer_button));
            } else {
                outer.getView().setCtaText(StringUtils.getString(R.string.inbox_details_book_promotion_offer_cost_free));
            }
        }
        outer.hideProgress();
        outer.getView().showContent();
        // Until this assignment, onPrimaryAction finds no response and does nothing.
        outer.offerResponse = result;
    }
}
