/*
 * Submits edited account data and reports the outcome in dialogs. changeData records the form,
 * tracks a start event and calls submitChanges, which shows loading and subscribes the repository
 * update with ChangeDataRequest. On success the callback tracks a finish event, shows a success
 * dialog whose button closes the screen, and restores the content. On error it restores the
 * content and tracks an error event, and only error code 400 gets a handler that shows the
 * server's message in an error dialog. isValidEmail shows its own info dialog on failure, so
 * callers only need the returned flag.
 */
package app.settings;

import android.app.Dialog;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import app.address.AddressForm;
import app.address.CustomerAddress;
import presenter.BasePresenter;
import app.listener.ChangeDataView;
import app.response.ApiException;
import app.settings.data.DataRepository;
import util.DialogHelper;
import util.StringUtils;

import analytics.Analytics;

import de.vodafone.callyaflex.R;

public class ChangeDataPresenterImpl extends ChangeDataPresenter {

    DataRepository dataRepository = new DataRepository();
    /**
     * Set by changeData to the form most recently submitted; it stays null until the first
     * submission.
     */
    AddressForm currentData = null;


    @Override
    public boolean isValidEmail(String email) {
        if (StringUtils.isValidEmail(email))
            return true;

        showInvalidEmailError();
        return false;
    }

    @Override
    public void changeData(AddressForm addressForm) {
        Analytics.trackEvent("settings:accountdetails:changedata:start");
        currentData = addressForm;
        submitChanges(addressForm);
    }


    @Override
    public void onViewReady() {
        // Starts the screen's timed event and asks the view to refill its fields.
        Analytics.trackTimedEvent("settings:accountdetails:changedata");
        getView().restoreFields();
    }

    public void showInvalidEmailError() {
        String err = StringUtils.getString(R.string.topup_komfort_error_no_valid_email);
        showInfoDialog(err);
    }


    /**
     * This is an untitled dialog with the error icon whose button only dismisses it;
     * ErrorResponseHandler uses it for 400 responses.
     */
    final void showErrorDialog(final String errorMessage) {

        DialogHelper.createIconDialog(getContext(), null, errorMessage,
                R.drawable.error,
                StringUtils.getString(R.string.direct_komfort_dialog_error_button),
                new ValenciaDialog.ButtonCallback() {

                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    final void showSuccessDialog() {

        // The screen closes only from this dialog's button, so a successful update keeps the
        // screen open until the user confirms.
        DialogHelper.createIconDialog(getContext(), null, StringUtils.getString(R.string.settings_change_my_data_message_alert),
                R.drawable.success,
                StringUtils.getString(R.string.topup_overview_voucher_confirmation_button),
                new ValenciaDialog.ButtonCallback() {

                    // Asks the view to close the screen only after the user confirms, then closes the
                    // dialog.
                    @Override
                    public void onClick(Dialog dialog) {
                        getView().closeScreen();
                        dialog.dismiss();
                    }
                }).show();
    }


    private void showInfoDialog(final String messageContent) {
        // Info dialogs get a fixed title and a button that only dismisses, leaving the screen as
        // it was.
        String title = StringUtils.getString(R.string.topup_komfort_error_title_info);
        String text = messageContent;
        DialogHelper.createInfoDialog(getContext(), title, text, StringUtils.getString(R.string.topup_overview_voucher_confirmation_button), new ValenciaDialog.ButtonCallback() {

            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();

            }
        }).show();
    }


    private void submitChanges(final AddressForm addressForm) {
        // Loading is shown here, and both ChangeDataRequest outcomes call showContent to end it.
        getView().showLoading();
        subscribeCached(dataRepository.updateData(addressForm), new ChangeDataRequest(this));
    }


    class ChangeDataRequest extends BasePresenter<ChangeDataView>.RequestCallback<CustomerAddress> {
        ChangeDataRequest(ChangeDataPresenterImpl presenter) {
            this.presenter = presenter;
        }

        final ChangeDataPresenterImpl presenter;

        @Override
        protected ErrorResult onError(final ApiException ex) {
            // Content is restored before anything else, so every error clears the loading state
            // whether or not a dialog follows.
            getView().showContent();
            Analytics.trackEvent("settings:accountdetails:changedata:error");

            // Only a rejected request (HTTP 400) shows the server's message
            if (400 == ex.getErrorCode()) {
                return new ErrorResponseHandler(this);
            }
            // Any code other than 400 returns no handler, so no dialog is shown from this class.
            return null;
        }

        @Override
        public void onResult(final CustomerAddress addressinfo, final boolean cacheTooOld) {
            Analytics.trackEvent("settings:accountdetails:changedata:finish");
            // The success dialog is created before the content is restored; the screen closes
            // later from that dialog's button.
            presenter.showSuccessDialog();
            getView().showContent();
        }

        /**
         * Reaches the presenter through the enclosing request to show the error message from the
         * 400 response.
         */
        class ErrorResponseHandler implements ErrorResult {

            final ChangeDataRequest request;

            ErrorResponseHandler(ChangeDataRequest request) {
                this.request = request;

            }

            @Override
            public void handle(ApiException ex) {
                request.presenter.showErrorDialog(ex.getErrorMessage());

            }

        }
    }

}
