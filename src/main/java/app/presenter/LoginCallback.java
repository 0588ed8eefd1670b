/*
 * Handles the response of the session request sent by LoginPresenter.startLogin. Success returns
 * the login view to its content state, and errors go to a handler built with the username so the
 * request can be repeated.
 */
package app.presenter;

import presenter.BasePresenter;
import app.response.ApiException;
import app.view.LoginView;

import com.elretec.Valencia.auth.model.RequestRegisterTokenModel;

class LoginCallback extends BasePresenter<LoginView>.ApiCallback<RequestRegisterTokenModel> {

    final LoginPresenter presenter;
    final String username;

    LoginCallback(LoginPresenter presenter, String username) {
        // Makes the given presenter the enclosing instance of this inner callback.
        presenter.super();
        this.presenter = presenter;
        this.username = username;
    }

    @Override
    protected BasePresenter.ErrorResult handleError(ApiException apiError) {
        return presenter.createLoginErrorHandler(username, apiError);
    }

    @Override
    public void onSuccess(RequestRegisterTokenModel model) {
        presenter.getView().showContent();
    }

}
