/*
 * Permission step screen with two clickable views that forward to the presenter. The underlined
 * tutorial title asks it to skip the step, and the conversion button asks it to open permission
 * settings. openTutorial, the PermissionStepView callback, navigates to the tutorial through
 * NavigationHelper.
 */
package com.elretec.Valencia.callyauser.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.ui.CommonBaseFragment;

import app.onboarding2.PermissionStepPresenter;
import app.onboarding2.PermissionStepPresenterImpl;

import app.usage.events.PermissionStepView;

import butterknife.Bind;
import butterknife.OnClick;

import de.vodafone.callyaflex.R;

import util.NavigationHelper;

public class CallYaUserFragment extends CommonBaseFragment<PermissionStepPresenter> implements PermissionStepView {
    @Bind(R.id.callya_user_tutorial_title)
    TextView callYaTutorialText;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_callya_user_layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ORing in UNDERLINE_TEXT_FLAG keeps whatever paint flags the view already has and only
        // adds the underline.
        callYaTutorialText.setPaintFlags(callYaTutorialText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.callya_user_tutorial_title)
    void handleCallYaTutorialClickButton() {
        getPresenter().skipStep();
    }

    @OnClick(R.id.callya_user_conversion_btn)
    void handleCallYaConversionClickButton() {
        getPresenter().openPermissionSettings();
    }

    @Override
    public PermissionStepPresenter createPresenter() {
        return new PermissionStepPresenterImpl();
    }

    /**
     * Opens the tutorial. The arguments false and 4 are passed through
     * unchanged.
     */
    @Override
    public void openTutorial() {
        NavigationHelper.showTutorial(this, false, 4);
    }
}
