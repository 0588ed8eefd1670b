/*
 * Drives the direct-debit top-up screen. On start it records a timed analytics event and has the
 * view build its radio options. submitTopUp stores the chosen option and asks the view to confirm
 * it. confirmTopUp and submitPin then both send a reload request for the stored amount; submitPin
 * also sends the PIN. Each reload runs through executeWithProgress, whose callback hides the
 * loading state and shows a success, PIN or error dialog, so submitTopUp has to come first.
 */
package presenter;

import analytics.Analytics;

import app.response.ApiException;

import balance.BalanceOption;

import de.vodafone.callyaflex.R;

import directdebit.DirectDebitReloadRequest;

import util.StringUtils;

/**
 * Tops up the chosen amount by direct debit. The backend answers "enterPin" when it needs the
 * PIN; the screen then asks for it and the top-up is sent again with it.
 */
public class DirectKomfortPresenterImpl extends DirectKomfortPresenter {

    /**
     * Set only by submitTopUp and read by both reload paths, so it stays null until an option is
     * submitted.
     */
    private BalanceOption selectedOption;

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackTimedEvent("topup:komfort:direct");
        getView().setupRadioOptions();
    }

    @Override
    public void submitTopUp(BalanceOption option) {
        selectedOption = option;
        getView().showConfirmationDialog(option.getBalanceText());
    }

    @Override
    public void confirmTopUp() {
        // The first attempt carries no PIN. If the backend asks for one, showPinDialog leads the
        // screen back into submitPin with the same stored amount.
        reload(new DirectDebitReloadRequest(selectedOption.getAmount()));
    }

    @Override
    public void submitPin(String pin) {
        reload(new DirectDebitReloadRequest(selectedOption.getAmount(), pin));
    }

    private void reload(DirectDebitReloadRequest request) {
        Analytics.trackEvent("topup:komfort:direct:start");
        // The start, finish and error events are tracked around every reload, so a PIN retry
        // counts as a second start.
        executeWithProgress(request.send(), new RequestCallback<DirectDebitReloadRequest>() {
            @Override
            public void onSuccess(DirectDebitReloadRequest result, boolean fromCache) {
                Analytics.trackEvent("topup:komfort:direct:finish");
                hideLoading();
                getView().showSuccessDialog(result.getStatusMessage());
            }

            @Override
            protected ErrorResult createErrorHandler(ApiException error) {
                Analytics.trackEvent("topup:komfort:direct:error");
                return new ErrorResult() {
                    @Override
                    public void handleError(ApiException error) {
                        // hideLoading runs before the branch, so the progress state is gone
                        // whichever dialog follows.
                        hideLoading();
                        if ("enterPin".equals(error.getResultCode())) {
                            getView().showPinDialog();
                        } else if (StringUtils.isEmpty(error.getResultMessage())) {
                            // The generic unknown-error text is used only when the backend sent no
                            // message of its own.
                            getView().showErrorDialog(StringUtils.getString(R.string.general_error_unknown));
                        } else {
                            getView().showErrorDialog(error.getResultMessage());
                        }
                    }
                };
            }
        });
    }
}
