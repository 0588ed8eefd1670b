/*
 * Submits a one-time code as a session request and reacts to the result. submitCode stores the
 * code in pendingCode for onRetry, and callbacks get an ErrorResult from createErrorHandler. Codes
 * 400 and 401 resubmit automatically while the shared RetryCounter allows. Codes 404 and 429 clear
 * the phone input and show the message; for 404 the button's action depends on the login state.
 * onContinue picks the next screen by whether a session is logged in.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Dialog;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import app.auth.service.AuthService;
import app.util.SessionUtils;
import util.DialogHelper;
import util.NavigationHelper;
import app.presenter.base.RetryCounter;
import app.response.ApiException;

import de.vodafone.callyaflex.R;

public class OtpPresenter extends OtpPresenterBase {

    private final AuthService api = new AuthService();
    private final RetryCounter retryCounter = new RetryCounter();

    private String pendingCode;

    @SuppressLint("SwitchIntDef")
    final ErrorResult createErrorHandler(final String code, ApiException error) {
        switch (error.getErrorCode()) {
            case 400:
            case 401:
                return new ErrorResult() {
                    @Override
                    public void onError(ApiException e) {
                        // Counts this failure. Once canRetry refuses, the dialog is shown and the
                        // counter is reset, so a later manual submission starts with a full
                        // allowance.
                        retryCounter.increment();
                        if (retryCounter.canRetry()) {
                            // submitCode does not reset the counter, which is what lets this loop
                            // end.
                            submitCode(code);
                        } else {
                            getView().showContent();

                            DialogHelper.buildErrorDialog(getContext(), null, e.getErrorMessage(),
                                    R.drawable.error, "OK", null
                            ).show();
                            retryCounter.reset();
                        }
                    }
                };
            case 404:
                ValenciaDialog.ButtonCallback listener = new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (SessionUtils.isLoggedIn()) {
                            NavigationHelper.openContactPage(getContext());
                        } else {
                            getView().clearPhone();
                            dialog.dismiss();
                        }
                    }
                };

                return new OtpErrorHandler(error.getErrorMessage(), listener);

            case 429:
                // Assigns the local declared under case 404: all switch cases share one scope, and
                // this assignment initializes it on the 429 path.
                listener = new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getView().clearPhone();
                        dialog.dismiss();
                    }
                };

                return new OtpErrorHandler(error.getErrorMessage(), listener);

            default:
                return null;
        }
    }

    @Override
    public void onContinue() {
        if (SessionUtils.isLoggedIn()) {
            getView().openWifiNotice();
        } else {
            getView().openLoginWithoutPassword();
        }
    }


    @Override
    public boolean onRetry() {
        submitCode(pendingCode);

        return true;
    }

    @Override
    public void submitCode(final String code) {
        // Kept so onRetry can resubmit the same code.
        pendingCode = code;
        getView().showLoading();
        execute(api.requestSession(code), new OtpCallback(this, code));
    }

    private class OtpErrorHandler implements ErrorResult {

        private final String message;
        private ValenciaDialog.ButtonCallback dialogListener;

        public OtpErrorHandler(String message, ValenciaDialog.ButtonCallback listener) {
            this.message = message;
            dialogListener = listener;
        }

        @Override
        public void onError(ApiException apiError) {
            // The phone input is cleared here before the dialog opens, and the 404/429 button
            // listeners may clear it again on click.
            getView().showContent();
            getView().clearPhone();

            DialogHelper.buildErrorDialog(getContext(), null, message,
                    R.drawable.error, "OK", dialogListener)
                    .show();
        }
    }
}
