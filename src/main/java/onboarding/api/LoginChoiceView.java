package onboarding.api;

import app.base.ui.ContentStateView;

/**
 * Onboarding screens that choose the next login step: login without password, the Wi-Fi notice or
 * radio authentication.
 */
public interface LoginChoiceView extends ContentStateView {

    void openLoginWithoutPassword();

    void openWifiNotice();

    void openRadioAuthentication();
}
