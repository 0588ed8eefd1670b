/*
 * Chooses where onboarding ends after the tariff-availability request from startLoginFlow. A true
 * result with analytics settings enabled opens the router's screen and finishes the presenter with
 * RESULT_OK. Otherwise the stored consent flag decides between the view's completion, welcome and
 * finish paths; ConsentActionPresenter writes that flag on accept and decline alike.
 */
package app.onboarding;

import android.app.Activity;

import settings.AnalyticsSettings;
import core.ScreenRouter;

import app.response.ApiException;

import presenter.BasePresenter;
import presenter.BasePresenter.ErrorResult;

import screen.OnboardingView;

import util.PreferenceHelper;

class ConsentStatusCallback extends BasePresenter<OnboardingView>.RequestCallback<Boolean> {

    final MainOnboardingPresenter presenter;

    ConsentStatusCallback(MainOnboardingPresenter presenter) {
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
        if (result && AnalyticsSettings.getInstance().isEnabled()) {
            ScreenRouter.openScreen(ScreenRouter.SCREEN, presenter.getContext(), ScreenRouter.FLAGS);
            presenter.finishWithResult(Activity.RESULT_OK);
        } else {
            // Example: flag set and result false calls openWelcome(false, 1); flag unset passes
            // the result straight to finishWithResult with 1.
            if (PreferenceHelper.getBoolean("isUserAcceptConsent", false)) {
                if (result) {
                    presenter.getView().completeOnboarding();
                } else {
                    presenter.getView().openWelcome(result, 1);
                }
            } else {
                presenter.getView().finishWithResult(result, 1);
            }
        }
    }
}
