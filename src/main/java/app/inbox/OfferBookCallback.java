/*
 * Handles the result of loading an offer for OfferDetailPresenter: labels the CTA by fee, hands
 * the loaded offer to the fragment as the CTA's action, then shows content and enables the button.
 */
package app.inbox;

import app.response.ApiException;

import loan.PromotionOfferRequest;

import presenter.BasePresenter;

import ui.screen.InboxDetailView;

import app.belsazo.ui.OfferDetailFragment;

import de.vodafone.callyaflex.R;

import util.StringUtils;

class OfferBookCallback
        extends BasePresenter<InboxDetailView>.RequestCallback<PromotionOfferRequest> {
    final OfferDetailPresenter outer;

    OfferBookCallback(final OfferDetailPresenter presenter) {
        presenter.super();
        outer = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult onError(ApiException error) {
        return null;
    }

    @Override
    public void onSuccess(PromotionOfferRequest result, boolean fromCache) {
        // A null fee leaves the CTA text as it was; a positive fee gets the priced label, zero or
        // below the cost-free one.
        if (result.getFee() != null) {
            if (result.getFee().getValue() > 0) {
                outer.getView().setCtaText(StringUtils.getString(R.string.diy_promotion_offers_private_pricing_action));
            } else {
                outer.getView().setCtaText(StringUtils.getString(R.string.inbox_details_private_pricing_cost_free));
            }
        }
        ((OfferDetailFragment) outer.getView()).setCtaAction(result);
        outer.getView().showContent();
        outer.getView().enableCtaButton();
    }
}
