/*
 * Chosen by StartOnboardingCallback for result code creditRedirect; it ignores the exception and
 * opens the screen handleUserState shows MMC-market customers.
 */
package app.onboarding;

import app.response.ApiException;

import presenter.BasePresenter.ErrorResult;

class CreditRedirectHandler implements ErrorResult {

    final StartOnboardingCallback callback;

    CreditRedirectHandler(StartOnboardingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException reason) {
        callback.presenter.getView().openMeinVodafone();
    }
}
