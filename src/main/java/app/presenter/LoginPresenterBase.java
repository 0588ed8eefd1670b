/*
 * Abstract login presenter for a LoginView, declaring the session request by username and the
 * login with credentials.
 */
package app.presenter;

import presenter.BasePresenter;
import app.view.LoginView;

public abstract class LoginPresenterBase extends BasePresenter<LoginView> {

    public abstract void login(final String username);

    public abstract void loginWithCredentials(String username, String password);

}
