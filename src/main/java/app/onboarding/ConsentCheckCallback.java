/*
 * First step of proceed: receives the silent tariff-status value and chains a bookable-tariffs
 * request. It passes that value on to ConsentResultCallback, which chooses the next screen.
 */
package app.onboarding;

import app.response.ApiException;

import presenter.BasePresenter;
import presenter.BasePresenter.ErrorResult;

import screen.OnboardingView;

class ConsentCheckCallback extends BasePresenter<OnboardingView>.SimpleCallback<Boolean> {

    final MainOnboardingPresenter presenter;

    ConsentCheckCallback(MainOnboardingPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected ErrorResult onError(ApiException reason) {
        return null;
    }

    @Override
    public void onValue(Boolean value) {
        // The boolean is carried unchanged; ConsentResultCallback consults it only when the result
        // code is 1.
        presenter.executeWithProgress(presenter.tariffController.loadBookableTariffs(),
            new ConsentResultCallback(this, value));
    }
}
