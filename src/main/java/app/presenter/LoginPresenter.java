/*
 * Drives a two-step login: startLogin requests a session for a username (step 1), and
 * loginWithCredentials requests a login with username and password (step 2). Each step shows a
 * loading state and hands the call to execute with a callback. loginStep, username and password
 * record the last request so onRetry can repeat it. Callbacks ask this class for an ErrorResult
 * chosen by error code. Step-1 rejections retry automatically through a shared RetryCounter until
 * it refuses, and the other handlers restore the content and show an error dialog.
 */
package app.presenter;

import android.annotation.SuppressLint;
import android.app.Dialog;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import app.auth.service.AuthService;
import util.DialogHelper;
import app.presenter.base.RetryCounter;
import app.response.ApiException;

import de.vodafone.callyaflex.R;

public class LoginPresenter extends LoginPresenterBase {


    private final AuthService api = new AuthService();
    private final RetryCounter retryCounter = new RetryCounter();

    /**
     * 1 after startLogin, 2 after loginWithCredentials, and 0 before either; while it is 0,
     * onRetry sends no request and still returns true.
     */
    private int loginStep;
    private String username;
    private String password;

    @SuppressLint("SwitchIntDef")
    final ErrorResult createLoginErrorHandler(final String username, ApiException error) {
        switch (error.getErrorCode()) {
            case 400:
            case 401:
                return new ErrorResult() {
                    @Override
                    public void onError(ApiException e) {
                        // Only login and onRetry reset the counter; this automatic retry does not,
                        // so repeated 400/401 responses eventually exhaust it and reach the dialog
                        // branch.
                        retryCounter.increment();
                        if (retryCounter.canRetry()) {
                            // Passes false so the retry keeps the current count.
                            startLogin(username, false);
                        } else {
                            getView().showContent();

                            DialogHelper.buildErrorDialog(getContext(), null, e.getErrorMessage(),
                                    R.drawable.error, "OK", null
                            ).show();
                        }
                    }
                };
            case 404:
                return new LoginErrorHandler(error.getErrorMessage());

            case 429:
                return new LoginErrorHandler(error.getErrorMessage());

            default:
                return null;
        }
    }


    @SuppressLint("SwitchIntDef")
    final ErrorResult createCredentialsErrorHandler(final String username, final String password,
                                                    ApiException error) {
        switch (error.getErrorCode()) {
            case 401:
                return new ErrorResult() {
                    @Override
                    public void onError(ApiException e) {
                        getView().showContent();
                        getView().showInvalidCode();

                        DialogHelper.buildErrorDialog(getContext(), null, e.getErrorMessage(),
                                R.drawable.error, "OK", null
                        ).show();
                    }
                };
            case 404:
                return new ErrorResult() {
                    @Override
                    public void onError(ApiException e) {
                        getView().showContent();

                        DialogHelper.buildErrorDialog(getContext(), null, e.getErrorMessage(),
                                R.drawable.error, "OK",
                                new ValenciaDialog.ButtonCallback() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        finishWithCode(-3);
                                    }
                                }
                        ).show();
                    }
                };

            case 429:
                return new ErrorResult() {
                    @Override
                    public void onError(ApiException e) {
                        getView().showContent();
                        getView().showInvalidCode();

                        DialogHelper.buildErrorDialog(getContext(), null, e.getErrorMessage(),
                                R.drawable.error, "OK", null
                        ).show();
                    }
                };

            default:
                return null;
        }
    }

    /**
     * Shared entry for step 1; resetRetries is true for attempts the user starts and false for
     * automatic retries from the 400/401 handler.
     */
    private void startLogin(final String username, boolean resetRetries) {
        loginStep = 1;
        this.username = username;

        if (resetRetries) {
            retryCounter.reset();
        }

        getView().showLoading();
        execute(api.requestSession(username), new LoginCallback(this, username));
    }

    @Override
    public boolean onRetry() {
        if (loginStep == 1) {
            startLogin(username, true);
        } else if (loginStep == 2) {
            loginWithCredentials(username, password);
        }

        return true;
    }

    @Override
    public void login(String username) {
        startLogin(username, true);
    }

    @Override
    public void loginWithCredentials(String username, String password) {
        loginStep = 2;
        this.username = username;
        this.password = password;

        getView().showLoading();
        // Unlike step 1, no automatic retry happens here; the retry counter is neither read nor
        // changed.
        execute(api.requestLogin(username, password), new CredentialsCallback(this, username, password));
    }

    /**
     * Shows a fixed message captured when the handler was built; the ApiException passed to
     * onError is not read.
     */
    private class LoginErrorHandler implements ErrorResult {
        private final String message;

        public LoginErrorHandler(String message) {
            this.message = message;
        }

        @Override
        public void onError(ApiException apiError) {
            getView().showContent();

            DialogHelper.buildErrorDialog(getContext(), null, message,
                    R.drawable.error, "OK", null
            ).show();
        }
    }
}
