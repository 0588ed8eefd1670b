package app.view;

import app.base.ui.ContentStateView;

/**
 * First step of the manual sign-in: the phone number the code is sent to.
 */
public interface OtpView extends ContentStateView {

    void clearPhone();

    /**
     * Login without password while it cannot work here: the Wi-Fi notice.
     */
    void openWifiNotice();

    /**
     * Login without password.
     */
    void openLoginWithoutPassword();

    /**
     * The code was sent to the phone number: the code check.
     */
    void openTokenCheck(String phoneNumber);
}
