/*
 * Shows the welcome step of onboarding. onCreate reads hasDiy and the user type from the
 * arguments. Once the view exists, WelcomePresenter fills the title, subtitle and button text
 * through the setters. A button tap passes both values to the presenter's showStep. The presenter
 * answers through finishWithDiy, openNextScreen or completeOnboarding, and each of these starts
 * another screen and finishes the activity.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.base.ui.CommonBaseFragment;

import de.vodafone.callyaflex.R;

import app.onboarding.ConsentStepPresenter;
import app.onboarding.WelcomePresenter;

import screen.WelcomeView;

import util.NavigationHelper;

public class OnboardingWelcomeFragment extends CommonBaseFragment<ConsentStepPresenter> implements WelcomeView {

    @Bind(R.id.onboarding_welcome_txt)
    TextView welcomeTxt;

    @Bind(R.id.onboarding_welcome_sub_txt)
    TextView welcomeSubTxt;

    @Bind(R.id.onboarding_welcome_btn)
    Button welcomeButton;

    private boolean hasDiy;
    private int valenciaUserType;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_welcome_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, hasDiy stays false and valenciaUserType stays 0.
        if (getArguments() == null) {
            return;
        }
        // If a key is missing, getBoolean and getInt return false and 0, the same values as having
        // no arguments at all.
        hasDiy = getArguments().getBoolean(
                "com.elretec.Valencia.onboarding.fragment.has-diy"
        );
        valenciaUserType = getArguments().getInt(
                "com.elretec.Valencia.onboarding.fragment.valencia-user-type"
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hasDiy here is the value read from the arguments in onCreate.
        getPresenter().showWelcome(hasDiy);
    }

    @Override
    public ConsentStepPresenter createPresenter() {
        return new WelcomePresenter();
    }

    @OnClick(R.id.onboarding_welcome_btn)
    void handleTutorialButtonClick() {
        // Both values come from onCreate and are sent unchanged to the presenter.
        getPresenter().showStep(hasDiy, valenciaUserType);
    }

    @Override
    public void completeOnboarding() {
        NavigationHelper.openMainScreen(getContext());
        getActivity().finish();
    }

    @Override
    public void setTitle(String title) {
        welcomeTxt.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        welcomeSubTxt.setText(subtitle);
    }

    @Override
    public void setButtonText(String buttonText) {
        welcomeButton.setText(buttonText);
    }

    @Override
    public void finishWithDiy() {
        // The same two values are forwarded to the next screen, then this activity is finished.
        NavigationHelper.openDiy(this, hasDiy, valenciaUserType);
        getActivity().finish();
    }

    @Override
    public void openNextScreen() {
        NavigationHelper.openTutorial(this, hasDiy, valenciaUserType);
        getActivity().finish();
    }

}
