/*
 * Last step of MainOnboardingPresenter.proceed: maps the bookable-tariffs result code, together
 * with the boolean from ConsentCheckCallback, to the next onboarding screen. Only error code 450
 * becomes a dialog.
 */
package app.onboarding;

import app.response.ApiException;

import presenter.BasePresenter;
import presenter.BasePresenter.ErrorResult;

import screen.OnboardingResult;
import screen.OnboardingView;

class ConsentResultCallback extends BasePresenter<OnboardingView>.RequestCallback<OnboardingResult> {

    /**
     * Status value from the earlier silent request, consulted only for result code 1.
     */
    final Boolean value;
    final ConsentCheckCallback callback;

    ConsentResultCallback(ConsentCheckCallback callback, Boolean value) {
        // Binds to the same presenter as the originating ConsentCheckCallback, so the view and
        // error dialogs belong to that presenter.
        callback.presenter.super();
        this.callback = callback;
        this.value = value;
    }

    @Override
    protected ErrorResult onError(ApiException reason) {
        if (reason.getErrorCode() == 450) {
            return callback.presenter.new ErrorDialogHandler("Customer identification error");
        }
        return null;
    }

    @Override
    public void onSuccess(OnboardingResult result, boolean focus) {
        // Code 2 always succeeds. Code 1 succeeds only when value is true and otherwise shows the
        // days left (the message). Any other code means an invalid user.
        if (result.code == 2) {
            callback.presenter.getView().openCallYaUser();
        } else if (result.code == 1 && !value) {
            // The message must hold a decimal integer, e.g. "4" shows 4 pending days; a
            // non-numeric message makes parseInt throw NumberFormatException.
            callback.presenter.getView().showPendingConversion(Integer.parseInt(result.message));
        } else if (result.code == 1 && value) {
            callback.presenter.getView().openCallYaUser();
        } else {
            callback.presenter.getView().openWrongSimScreen();
        }
    }
}
