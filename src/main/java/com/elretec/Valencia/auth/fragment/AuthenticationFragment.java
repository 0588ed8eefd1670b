/*
 * Entry screen of the authentication flow. A ProceedPresenter picks the route and calls back
 * through ProceedView, and this fragment hands the next fragment to the host CommonBaseActivity's
 * showFragment. One route opens onboarding with the given authentication type as an argument. The
 * other opens the manual phone-number entry screen.
 */
package com.elretec.Valencia.auth.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import com.elretec.Valencia.core.view.CommonBaseActivity;
import com.elretec.Valencia.onboarding.fragment.OnboardingFragment;

import de.vodafone.callyaflex.R;

import presenter.BasePresenter;
import app.presenter.ProceedPresenter;

import app.view.ProceedView;

import app.base.ui.CommonBaseFragment;

public class AuthenticationFragment extends CommonBaseFragment<BasePresenter> implements ProceedView {

    @Bind(R.id.fragment_auth_dummy_txt)
    TextView dummyTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_auth_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ProceedPresenter();
    }

    /**
     * The type travels under the key "authentication_type".
     * ManualAuthenticationValidateTokenFragment.openManualFlow puts the same key, with the value
     * "manual", into its bundle.
     */
    @Override
    public void openOnboarding(String authType) {
        Fragment fragment = new OnboardingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("authentication_type", authType);
        fragment.setArguments(bundle);
        // Both routes cast the host to CommonBaseActivity, which throws if the fragment runs in
        // any other activity.
        CommonBaseActivity activity = (CommonBaseActivity) getActivity();
        activity.showFragment(fragment);
    }

    @Override
    public void openManualAuthentication() {
        CommonBaseActivity activity = (CommonBaseActivity) getActivity();
        ManualAuthenticationRequestTokenFragment fragment = new ManualAuthenticationRequestTokenFragment();
        activity.showFragment(fragment);
    }
}
