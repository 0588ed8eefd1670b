/*
 * Handles every permission-load error by showing WelcomePresenter's push-offer dialog, so
 * onboarding can go on without the loaded permissions.
 */
package app.onboarding;

import app.response.ApiException;

import presenter.BasePresenter.ErrorResult;

class OffersRetryHandler implements ErrorResult {

    final OffersCallback callback;

    OffersRetryHandler(OffersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException reason) {
        callback.presenter.showPushOfferDialog();
    }
}
