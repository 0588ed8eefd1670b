/*
 * Handles the customer-info load that MainOnboardingPresenter starts when the view has no user
 * data. Success applies the preferred language, clears cookies, seeds the event name and hands the
 * customer to handleUserState. Errors are tracked, reset the locale and map to a handler by code.
 */
package app.onboarding;

import analytics.Analytics;

import com.elretec.Valencia.core.app.BaseApplication;

import app.customer.CustomerInfo;

import app.response.ApiException;

import presenter.BasePresenter;
import presenter.BasePresenter.ErrorResult;

import screen.OnboardingView;

import util.StringUtils;

class StartOnboardingCallback extends BasePresenter<OnboardingView>.RequestCallback<CustomerInfo> {

    final MainOnboardingPresenter presenter;

    StartOnboardingCallback(MainOnboardingPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected ErrorResult onError(ApiException reason) {
        Analytics.trackEvent("onboarding:error");
        presenter.localeSwitcher.applyDefaultLocale();
        presenter.getView().showContent();

        // Checked in order: 450, 451 and 404 by error code, then the creditRedirect result code
        // guarded by StringUtils.isEmpty; anything else returns null.
        if (reason.getErrorCode() == 450) {
            return presenter.new ErrorDialogHandler("Customer identification error");
        } else if (reason.getErrorCode() == 451) {
            return presenter.new ErrorDialogHandler("Get booked options error");
        } else if (reason.getErrorCode() == 404) {
            return new RetryHandler(this);
        } else if (!StringUtils.isEmpty(reason.getResultCode()) && reason.getResultCode()
            .equals("creditRedirect")) {
            return new CreditRedirectHandler(this);
        } else {
            return null;
        }
    }

    @Override
    public void onSuccess(CustomerInfo customerInfo, boolean focus) {
        if (customerInfo != null && customerInfo.getPreferredLanguage() != null) {
            BaseApplication.getInstance().setPreferredLocale(customerInfo.getPreferredLanguage());
        }

        BaseApplication.clearCookies();

        if (customerInfo != null) {
            // Runs whenever customerInfo is present, even if its language is null, unlike the
            // application locale update above.
            presenter.localeSwitcher.setLocale(customerInfo.getPreferredLanguage());
        }

        presenter.getView().showContent();
        // Reset here because handleUserState fills only {1}; a null customer leaves it unfilled
        // and untracked.
        presenter.eventName = "onboarding:{0}:{1}:finish";
        presenter.eventName = presenter.eventName.replace("{0}", presenter.getView().getAuthenticationType());
        presenter.handleUserState(customerInfo);
    }
}
