/*
 * Handles the response of the session request sent by OtpPresenter.submitCode. Success restores
 * the view's content and opens the token check for the submitted code, and errors go to the
 * presenter's handler built with that code.
 */
package app.presenter;

import presenter.BasePresenter;
import app.response.ApiException;
import app.view.OtpView;

import com.elretec.Valencia.auth.model.RequestRegisterTokenModel;

class OtpCallback extends BasePresenter<OtpView>.ApiCallback<RequestRegisterTokenModel> {

    final OtpPresenter presenter;
    final String code;

    OtpCallback(OtpPresenter presenter, String code) {
        presenter.super();
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    protected BasePresenter.ErrorResult handleError(ApiException apiError) {
        return presenter.createErrorHandler(code, apiError);
    }

    @Override
    public void onSuccess(RequestRegisterTokenModel model) {
        presenter.getView().showContent();
        presenter.getView().openTokenCheck(code);
    }

}
