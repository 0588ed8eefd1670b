/*
 * Fragment for the legal text step: its consent button calls declineConsent and its marketing
 * permission button calls acceptConsent on a ConsentActionPresenter. The view methods
 * openConsentFlow, openMarketingFlow and openTutorial each start the next screen and then finish
 * the hosting activity. userDiy and userState come from the arguments in onCreate and are read
 * back by isUserDiy and openTutorial.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import app.onboarding.ConsentActionPresenter;
import app.onboarding.ConsentPresenter;

import de.vodafone.callyaflex.R;

import util.NavigationHelper;

import onboarding.view.LegalTextView;

public class LegalTextFragment extends app.base.ui.CommonBaseFragment<ConsentPresenter> implements LegalTextView {

    boolean userDiy;
    private int userState;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without arguments both values keep their defaults, false and 0; a missing key gives the
        // same defaults.
        if (getArguments() == null) {
            return;
        }

        userDiy = getArguments().getBoolean("userDIY");
        userState = getArguments().getInt("currentUserState");

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_legal_text_layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public ConsentPresenter createPresenter() {
        return new ConsentActionPresenter();
    }


    @Override
    public boolean isUserDiy() {
        return userDiy;
    }


    @Override
    public void openConsentFlow() {
        NavigationHelper.openConsent(getContext());
        // The activity is finished right after the next screen is started, so going back does not
        // return to it; the other open methods follow the same order.
        getActivity().finish();
    }


    @Override
    public void openMarketingFlow() {
        NavigationHelper.openMarketingPermissions(getContext());
        getActivity().finish();
    }


    @Override
    public void openTutorial() {
        // userDiy and userState are the values read in onCreate, or their defaults.
        NavigationHelper.showTutorial(this, userDiy, userState);
        getActivity().finish();
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.legal_consent_btn)
    void handleConsentButtonClick() {
        getPresenter().declineConsent();
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.legal_marketing_permission_btn)
    void handleMarketingPermissionButtonClick() {
        getPresenter().acceptConsent();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 201 with RESULT_OK finishes the activity; any other code or result is
        // ignored.
        switch (requestCode) {
            case 201:
                if (Activity.RESULT_OK == resultCode) {
                    getActivity().finish();
                    return;
                }
                break;

            default:
                break;
        }
    }
}
