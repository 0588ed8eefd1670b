/*
 * Handles the response of the username-and-password request sent by
 * LoginPresenter.loginWithCredentials. Success opens the manual flow, and errors go to a handler
 * the presenter builds from the same credentials.
 */
package app.presenter;

import presenter.BasePresenter;
import app.response.ApiException;
import app.view.LoginView;

import com.elretec.Valencia.auth.model.ValidateRegisterTokenModel;

class CredentialsCallback extends BasePresenter<LoginView>.ApiCallback<ValidateRegisterTokenModel> {

    final LoginPresenter presenter;
    final String username;
    final String password;

    CredentialsCallback(LoginPresenter presenter, String username, String password) {
        // Qualified superclass constructor call that makes the given presenter the enclosing
        // instance of this inner ApiCallback.
        presenter.super();
        this.presenter = presenter;
        this.username = username;
        this.password = password;
    }

    @Override
    protected BasePresenter.ErrorResult handleError(ApiException apiError) {
        return presenter.createCredentialsErrorHandler(username, password, apiError);
    }

    @Override
    public void onSuccess(ValidateRegisterTokenModel model) {
        presenter.getView().openManualFlow();
    }

}
