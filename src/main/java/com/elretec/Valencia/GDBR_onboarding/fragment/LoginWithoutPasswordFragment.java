/*
 * Fragment on the fragment_login_without_password layout with a ServiceScreen presenter: Bu1 asks
 * the presenter to updateScreen and Bu2 starts manual login. Its LoginChoiceView callbacks open
 * the login-without-password screen or, for radio authentication, the authenticated flow, while
 * openWifiNotice does nothing.
 */
package com.elretec.Valencia.GDBR_onboarding.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import de.vodafone.callyaflex.R;

import app.screen.BaseScreen;
import app.screen.ServiceScreen;

import app.base.ui.CommonBaseFragment;

import onboarding.api.LoginChoiceView;

import util.NavigationHelper;

public class LoginWithoutPasswordFragment extends CommonBaseFragment<BaseScreen>
        implements LoginChoiceView {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_without_password;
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
        return new ServiceScreen();
    }

    @Override
    public void openLoginWithoutPassword() {
        // Uses the host context and passes no arguments, unlike openRadioAuthentication, which
        // needs the activity and a Bundle.
        NavigationHelper.openLoginWithoutPasswordScreen(getHostContext(), null);
    }

    @Override
    public void openWifiNotice() {

    }

    @Override
    public void openRadioAuthentication() {
        // The authenticated screen is told which kind of authentication to use through the
        // authentication_type key, set here to radio.
        Bundle args = new Bundle();
        args.putString("authentication_type", "radio");
        NavigationHelper.openAuthenticated(getHostActivity(), args);
    }
}
