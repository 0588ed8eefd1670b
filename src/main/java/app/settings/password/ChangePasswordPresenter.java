/*
 * Drives the change-password screen: changePassword shows loading, logs a start event and
 * subscribes the loader call with a PasswordChangeCallback. Success and error both restore the
 * content view and log an event. A success or a 401 or 402 error ends in a result dialog whose
 * button closes the screen on success or clears the fields on failure. passwordsMatch is a
 * separate check that shows its own failure dialog on a mismatch.
 */
package app.settings.password;

import android.app.Dialog;
import android.widget.EditText;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

import analytics.Analytics;
import model.PasswordChangeCall;
import model.PasswordChangeRequest;
import zenlatro.PasswordChangeLoader;
import app.response.ApiException;
import util.DialogHelper;
import util.StringUtils;

public class ChangePasswordPresenter extends ChangePasswordPresenterBase {

    PasswordChangeLoader api = new PasswordChangeLoader();
    PasswordChangeRequest pendingRequest = null;

    class PasswordChangeCallback extends RequestCallback<PasswordChangeCall> {

        /**
         * Codes 401 and 402 get a handler that shows a specific dialog; any other code gets null
         * in place of a handler.
         */
        @Override
        protected ErrorResult onError(ApiException error) {
            getView().showContent();
            Analytics.trackEvent("settings:accountdetails:changepassword:error");

            switch (error.getErrorCode()) {
                case 401:
                case 402:
                    return new ErrorResponseHandler();

                default:
                    return null;
            }
        }

        @Override
        public void onSuccess(PasswordChangeCall response, boolean expired) {
            Analytics.trackEvent("settings:accountdetails:changepassword:finish");
            getView().showContent();
            showSuccess();
        }

        /**
         * Maps 401 to the wrong-password text and 402 to the blocked-user text; for any other code
         * it returns without showing a dialog.
         */
        class ErrorResponseHandler implements ErrorResult {
            @Override
            public void handle(ApiException error) {
                int message;
                switch (error.getErrorCode()) {
                    case 401:
                        message = R.string.customer_password_popup_incorrect_description;
                        break;

                    case 402:
                        message = R.string.user_blocked_popup_description;
                        break;

                    default:
                        return;
                }
                showResult(false, StringUtils.getString(message));
            }
        }
    }

    final void showSuccess() {
            showResult(true, StringUtils.getString(R.string.settings_change_password_confirmed_message_description));
    }

    /**
     * The icon follows success. The single button closes the screen after a success and clears the
     * fields after a failure so the user can try again; it dismisses the dialog in both cases.
     */
    final void showResult(final boolean success, String message) {
        StringUtils.getString(R.string.settings_change_password_confirmed_message_title);
        int mIcon = success ? R.drawable.success : R.drawable.error;
        ValenciaDialog dialog = DialogHelper.create(getContext(), null,
                message, mIcon, StringUtils.getString(R.string.topup_overview_voucher_confirmation_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (success) {
                            getView().closeScreen();
                        } else {
                            getView().clearFields();
                        }
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * The mismatch dialog goes through showResult with success false, so closing it calls
     * clearFields.
     */
    private void showMismatchError() {
        showResult(false, StringUtils.getString(R.string.settings_change_password_password_not_equal_confirm_password));
    }

    @Override
    public boolean passwordsMatch(EditText first, EditText second) {
        // The comparison is exact, so a difference in case or a trailing space counts as a
        // mismatch. The error dialog is shown before false is returned.
        if (first.getText().toString().equals(second.getText().toString())) {
            return true;
        }
        showMismatchError();
        return false;
    }

    @Override
    public void changePassword(PasswordChangeRequest request) {
        pendingRequest = request;
        // Loading stays visible until the callback calls showContent on success or error.
        getView().showLoading();
        Analytics.trackEvent("settings:accountdetails:changepassword:start");
        subscribe(api.load(request), new PasswordChangeCallback());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts a timed analytics event each time the screen starts.
        Analytics.trackTimedEvent("settings:accountdetails:changepassword");
    }
}
