/*
 * Sends the PIN change while the loading indication is shown, then reports the outcome to the view
 * as a success or as an error dialog.
 */
package pinpresenter;

import app.response.ApiException;

import de.vodafone.callyaflex.R;

import util.StringUtils;

public class PinManagementPresenterImpl extends PinManagementPresenter {

    @Override
    public void changePin(String oldPin, String newPin) {
        executeWithProgress(new ChangePinRequest(oldPin, newPin).send(), new RequestCallback<ChangePinRequest>() {
            @Override
            public void onSuccess(ChangePinRequest result, boolean fromCache) {
                hideLoading();
                getView().showSuccess();
            }

            @Override
            protected ErrorResult createErrorHandler(ApiException error) {
                // Returning a non-null result keeps BasePresenter from showing its default inline
                // error; handle passes down the default chain to this handleError.
                return new ErrorResult() {
                    @Override
                    public void handleError(ApiException error) {
                        hideLoading();
                        // A null or empty server message falls back to the generic PIN error
                        // string.
                        getView().showError(StringUtils.isEmpty(error.getResultMessage())
                                ? StringUtils.getString(R.string.topup_komfort_pin_default_error)
                                : error.getResultMessage());
                    }
                };
            }
        });
    }
}
