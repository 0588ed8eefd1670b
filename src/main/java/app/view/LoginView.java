package app.view;

import app.base.ui.ContentStateView;

/**
 * Second step of the manual sign-in: the code sent by SMS.
 */
public interface LoginView extends ContentStateView {

    /**
     * Clears the code and shows it was wrong.
     */
    void showInvalidCode();

    void openManualFlow();

    void clearCode();
}
