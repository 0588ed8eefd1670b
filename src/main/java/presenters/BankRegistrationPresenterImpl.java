/*
 * Validates the email and submits the bank registration form. isValidEmail both returns the check
 * and, on failure, tells the view, so callers only need the boolean. submitRegistration tracks a
 * start event and sends the request through executeWithProgress. On success it hides the loading
 * state and opens the bank page at the url from the answer; on failure it shows an error dialog.
 */
package presenters;

import analytics.Analytics;

import app.response.ApiException;

import de.vodafone.callyaflex.R;

import requests.BankRegistrationRequest;

import util.NavigationHelper;
import util.StringUtils;

/**
 * Sends the form; the answer names the bank's page, where the customer confirms the direct debit.
 */
public class BankRegistrationPresenterImpl extends BankRegistrationPresenter {

    @Override
    public boolean isValidEmail(String email) {
        if (StringUtils.isValidEmail(email)) {
            return true;
        }
        // This view call is the side effect of a failed check, and it happens before false is
        // returned.
        getView().onNoValidEmail();
        return false;
    }

    @Override
    public void submitRegistration(BankRegistrationRequest request) {
        Analytics.trackEvent("topup:komfort:registeration:start");
        executeWithProgress(request.send(), new RequestCallback<BankRegistrationRequest>() {
            @Override
            public void onSuccess(BankRegistrationRequest result, boolean fromCache) {
                Analytics.trackEvent("topup:komfort:registeration:finish");
                hideLoading();
                // The url comes from the response object, not from the request that was sent.
                NavigationHelper.openBankRegistrationPage(getContext(), result.getUrl());
            }

            @Override
            protected ErrorResult createErrorHandler(ApiException error) {
                // The error event is tracked when the handler is built, before handleError runs.
                Analytics.trackEvent("topup:komfort:registeration:error");
                return new ErrorResult() {
                    @Override
                    public void handleError(ApiException error) {
                        // An empty backend message falls back to the registration dialog's own
                        // body text.
                        getView().showError(StringUtils.isEmpty(error.getResultMessage())
                                ? StringUtils.getString(R.string.topup_komfort_register_error_dialog_body)
                                : error.getResultMessage());
                    }
                };
            }
        });
    }
}
