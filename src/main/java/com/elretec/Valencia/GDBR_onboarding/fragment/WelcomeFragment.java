/*
 * Fragment for the fragment_welcome layout backed by an AccountScreen presenter. Bu1 runs
 * handleManualLogin, which only asks the presenter to updateScreen, while Bu2 runs
 * handleLoginWithoutPassword, which starts manual login straight away. The LoginChoiceView
 * callbacks open either the login-without-password screen or the Wi-Fi activated screen, each with
 * no arguments, and openRadioAuthentication does nothing.
 */
package com.elretec.Valencia.GDBR_onboarding.fragment;

import butterknife.OnClick;

import de.vodafone.callyaflex.R;

import app.screen.BaseScreen;
import app.screen.AccountScreen;

import app.base.ui.CommonBaseFragment;

import onboarding.api.LoginChoiceView;

import util.NavigationHelper;

/**
 * Fragment for wellcome screen
 */
public class WelcomeFragment extends CommonBaseFragment<BaseScreen> implements LoginChoiceView {

    /**
     * Provider layout resource ID
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_welcome;
    }

    /**
     * Handle `Log in manualy stuff`
     * Update Screen
     */
    @OnClick(R.id.welcome_Bu1)
    void handleManualLogin() {
        getPresenter().updateScreen();
    }

    /**
     * Handle login without password
     * @see #openManualLogin
     */
    @OnClick(R.id.welcome_Bu2)
    void handleLoginWithoutPassword() {
        openManualLogin();
    }

    /**
     * Navigates from the host activity rather than the host context used by the callbacks below.
     */
    public void openManualLogin()
    {
        NavigationHelper.startManualLogin(getHostActivity());
    }


    /**
     * Create new presenter
     */
    @Override
    public BaseScreen createPresenter() {
        return new AccountScreen();
    }

    @Override
    public void openLoginWithoutPassword() {
        NavigationHelper.openLoginWithoutPasswordScreen(getHostContext(), null);
    }

    @Override
    public void openWifiNotice() {
        NavigationHelper.openWifiActivatedScreen(getHostContext(), null);
    }

    @Override
    public void openRadioAuthentication() {

    }
}
