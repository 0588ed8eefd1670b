/*
 * Completes the push-permission update from WelcomePresenter.saveOffers; success only calls
 * showContent, and onError returns no handler. Onboarding continues without waiting for it.
 */
package app.onboarding;

import app.response.ApiException;

import presenter.BasePresenter;
import presenter.BasePresenter.ErrorResult;

import screen.WelcomeView;

class SaveOffersCallback extends BasePresenter<WelcomeView>.RequestCallback<Void> {

    final WelcomePresenter presenter;

    SaveOffersCallback(WelcomePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected ErrorResult onError(ApiException reason) {
        return null;
    }

    @Override
    public void onSuccess(Void result, boolean b) {
        presenter.getView().showContent();
    }
}
