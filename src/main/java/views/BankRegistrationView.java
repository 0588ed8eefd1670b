package views;

import app.base.ui.ContentStateView;

/**
 * The bank registration form as BankRegistrationPresenter drives it.
 */
public interface BankRegistrationView extends ContentStateView {

    /**
     * Shows the error in a dialog; overrides the inline error of ContentStateView.
     */
    void showError(String message);

    void onNoValidEmail();
}
