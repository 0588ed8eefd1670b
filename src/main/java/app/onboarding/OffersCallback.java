/*
 * Receives the marketing permissions that WelcomePresenter loads in showStep. On success it stores
 * them and lets checkPushOffers pick the next step; any error goes straight to the push-offer
 * dialog through OffersRetryHandler.
 */
package app.onboarding;

import java.util.ArrayList;

import app.response.ApiException;

import dalnorex.MarketingPermission;

import presenter.BasePresenter;
import presenter.BasePresenter.ErrorResult;

import screen.WelcomeView;

class OffersCallback extends BasePresenter<WelcomeView>.RequestCallback<ArrayList<MarketingPermission>> {

    final WelcomePresenter presenter;

    OffersCallback(WelcomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected ErrorResult onError(ApiException reason) {
        return new OffersRetryHandler(this);
    }

    @Override
    public void onSuccess(ArrayList<MarketingPermission> result, boolean b) {
        // Runs first, so the loading state from loadPermissions ends even if checkPushOffers finds
        // no push entry.
        presenter.getView().showContent();

        presenter.setOffers(result);
        presenter.checkPushOffers();
    }
}
