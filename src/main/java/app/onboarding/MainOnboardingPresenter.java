/*
 * Drives the first onboarding step. onStart either classifies user data the view already holds or
 * loads it through StartOnboardingCallback. handleUserState then routes by market code and
 * completes one analytics event name. Follow-up requests share one TariffController:
 * loadBookedOptions, proceed and startLoginFlow each hand their result to a dedicated callback
 * that calls back into this presenter.
 */
package app.onboarding;

import analytics.Analytics;

import settings.AnalyticsSettings;
import core.SessionManager;

import app.customer.CustomerInfo;

import androidx.fragment.app.Fragment;

import app.locale.LocaleSwitcher;

import app.response.ApiException;

import app.tariff.TariffController;

import util.FeatureFlags;
import util.NavigationHelper;

public class MainOnboardingPresenter extends StartPresenter {

    final TariffController tariffController = new TariffController();

    final LocaleSwitcher localeSwitcher = new LocaleSwitcher();

    /**
     * Analytics event template; {0} and {1} are replaced in place as onboarding progresses, and a
     * later replace has no effect once its placeholder is gone.
     */
    String eventName = "";

    @Override
    public void onStart() {
        startOnboarding();
    }

    final void handleUserState(CustomerInfo customerInfo) {
        if (customerInfo != null) {
            AnalyticsSettings.getInstance().applyCustomer(customerInfo);

            if (customerInfo.isMarketCodeMmoOrPua()) {

                if (customerInfo.isValenciaUser() && customerInfo.isTariffAllowed()) {
                    // Each branch fills {1} before trackEvent below; e.g. with an authentication
                    // type of sms, "onboarding:sms:{1}:finish" becomes
                    // "onboarding:sms:invalidusers:finish" for a customer with no recognized
                    // market code.
                    eventName = (customerInfo.isMarketCodePua()) ? eventName
                        .replace("{1}", "Valencia_PUA") : eventName
                        .replace("{1}", "Valencia");
                    loadBookedOptions();
                } else {
                    eventName = eventName.replace("{1}", "prepaid");
                    if (FeatureFlags.isEnabled()) {
                        proceed();
                    } else {
                        SessionManager.clearSession();
                        getView().showNetworkLayout();
                    }
                }
            } else if (customerInfo.isMarketCodeMmc()) {
                eventName = eventName.replace("{1}", "MeinVodafone");
                getView().openMeinVodafone();
            } else {
                eventName = eventName.replace("{1}", "invalidusers");
                getView().openWrongSimScreen();
            }
            // Runs once per call after the branch; a null customer skips both routing and
            // tracking.
            Analytics.trackEvent(eventName);
        }
    }

    private void loadBookedOptions() {
        executeWithProgress(tariffController.loadTariffStatus(), new BookedOptionsCallback(this));
    }

    private void startOnboarding() {
        getView().showLoading();
        CustomerInfo customerInfo = getView().getUserData();
        if (customerInfo == null) {
            Analytics.trackEvent("onboarding:{0}:start".replace("{0}", getView().getAuthenticationType()));
            executeWithProgress(tariffController.loadTariffList(),
                new StartOnboardingCallback(this));
        } else {
            // This name has no placeholders, so the replacements in handleUserState leave it as is
            // and the tracked event stays onboarding:error.
            eventName = "onboarding:error";
            handleUserState(customerInfo);
        }
    }

    @Override
    public void proceed() {
        executeSilently(tariffController.loadTariffStatus(), new ConsentCheckCallback(this));
    }

    final void startLoginFlow() {
        executeWithProgress(tariffController.loadTariffAvailability(),
            new ConsentStatusCallback(this));
    }

    /**
     * Inner class, so it uses this presenter's view and context; callbacks create it with
     * presenter.new and return it from onError.
     */
    class ErrorDialogHandler implements ErrorResult {

        private final String message;

        public ErrorDialogHandler(String message) {
            this.message = message;
        }

        @Override
        public void handle(ApiException reason) {
            getView().showContent();
            // Fragment views get the fragment-based error display, and any other view falls back
            // to the presenter's context.
            if (getView() instanceof Fragment) {
                NavigationHelper
                    .showErrorForFragment((Fragment) getView(), message, true);
            } else {
                NavigationHelper
                    .showErrorForContext(getContext(), message, true);
            }
        }
    }
}
