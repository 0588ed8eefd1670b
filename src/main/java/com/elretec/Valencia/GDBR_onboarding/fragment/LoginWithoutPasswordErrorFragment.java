/*
 * Fragment on the fragment_login_without_password_wifi_activated layout with a ContentScreen
 * presenter: Bu1 asks the presenter to updateScreen, and Bu2 starts manual login from the host
 * activity. Of its LoginChoiceView callbacks, openWifiNotice opens the Wi-Fi activated screen with
 * no arguments and openRadioAuthentication does nothing.
 */
package com.elretec.Valencia.GDBR_onboarding.fragment;

import butterknife.OnClick;

import de.vodafone.callyaflex.R;

import app.screen.BaseScreen;
import app.screen.ContentScreen;

import app.base.ui.CommonBaseFragment;

import onboarding.api.LoginChoiceView;

import util.NavigationHelper;

public class LoginWithoutPasswordErrorFragment extends CommonBaseFragment<BaseScreen>
        implements LoginChoiceView {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_without_password_wifi_activated;
    }


    @OnClick(R.id.login_without_password_Bu1)
    void handleLoginWithoutPass() {
        getPresenter().updateScreen();
    }

    @OnClick(R.id.login_without_password_Bu2)
    void handleManualLogin()
    {
        openManualLogin();
    }

    public void openManualLogin()
    {
        NavigationHelper.startManualLogin(getHostActivity());
    }


    @Override
    public BaseScreen createPresenter() {
        // A new ContentScreen per call; the sibling fragments use ServiceScreen and AccountScreen
        // instead.
        return new ContentScreen();
    }

    /**
     * No-op on this screen; only openWifiNotice navigates.
     */
    @Override
    public void openLoginWithoutPassword() {

    }

    @Override
    public void openWifiNotice() {
        NavigationHelper.openWifiActivatedScreen(getHostContext(), null);
    }

    @Override
    public void openRadioAuthentication() {

    }
}
