package view;

import app.base.ui.ContentStateView;

/**
 * Screen contract of the password change.
 */
public interface PasswordView extends ContentStateView {

    /**
     * The password was changed: the screen closes.
     */
    void closeScreen();

    /**
     * The change failed or the passwords differ: the fields are emptied.
     */
    void clearFields();
}
