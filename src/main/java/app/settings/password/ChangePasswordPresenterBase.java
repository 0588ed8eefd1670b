package app.settings.password;

import android.widget.EditText;

import view.PasswordView;
import model.PasswordChangeRequest;
import presenter.BasePresenter;

/**
 * Declares the two operations a change-password presenter for a PasswordView must provide:
 * checking that two fields match, and submitting a request.
 */
public abstract class ChangePasswordPresenterBase extends BasePresenter<PasswordView> {
    public abstract boolean passwordsMatch(EditText first, EditText second);

    public abstract void changePassword(PasswordChangeRequest request);
}
