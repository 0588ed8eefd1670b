/*
 * Handles the booked-options status that MainOnboardingPresenter requests for MMO or PUA customers
 * who pass its user and tariff checks. A true result follows the same path handleUserState takes
 * for the other MMO or PUA customers, while false starts the login flow. Error codes 450 and 451
 * become error dialogs.
 */
package app.onboarding;

import core.SessionManager;

import app.response.ApiException;

import presenter.BasePresenter;
import presenter.BasePresenter.ErrorResult;

import screen.OnboardingView;

import util.FeatureFlags;

class BookedOptionsCallback extends BasePresenter<OnboardingView>.RequestCallback<Boolean> {

    final MainOnboardingPresenter presenter;

    BookedOptionsCallback(MainOnboardingPresenter presenter) {
        // Qualified superclass constructor call: RequestCallback is an inner class of
        // BasePresenter, so this binds the callback to this presenter as its enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected ErrorResult onError(ApiException reason) {
        if (reason.getErrorCode() == 450) {
            return presenter.new ErrorDialogHandler("Customer identification error");
        } else if (reason.getErrorCode() == 451) {
            return presenter.new ErrorDialogHandler("Get booked options error");
        }
        return null;
    }

    @Override
    public void onSuccess(Boolean result, boolean focus) {
        if (result) {
            presenter.eventName = presenter.eventName.replace("{1}", "prepaid");

            if (FeatureFlags.isEnabled()) {
                presenter.proceed();
            } else {
                SessionManager.clearSession();
                presenter.getView().showNetworkLayout();
            }
        } else {
            presenter.startLoginFlow();
        }
    }
}
