/*
 * Fragment that reads a day count from its arguments in onCreate and hands it to a
 * ZeroDayCountdownPresenter in onViewCreated. Whatever string setPendingConversionText receives is
 * shown in the bound text view, and the button opens the tutorial. onCreate runs before
 * onViewCreated, so the count is in place when the presenter is asked to show it.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.base.ui.CommonBaseFragment;
import app.onboarding.CountdownPresenter;
import app.onboarding.ZeroDayCountdownPresenter;

import de.vodafone.callyaflex.R;

import util.NavigationHelper;

import onboarding.view.CallyaPendingConversionView;

public class CallyaPendingConversionFragment extends CommonBaseFragment<CountdownPresenter> implements CallyaPendingConversionView {

    @Bind(R.id.callya_pending_con_txt)
    TextView pendingConversionTxt;
    /**
     * Days left as read from the arguments; 0 when none were given.
     */
    private int daysLeft;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // daysLeft stays 0 when getArguments() returns null, and Bundle.getInt also gives 0 for a missing
        // key.
        if (getArguments() != null){
            daysLeft = getArguments().getInt("CallyaPendingConversionFragment.days_left");
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_callya_pending_conversion_layout;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so the countdown is shown again whenever the view is
        // recreated.
        getPresenter().showCountdown(daysLeft);
    }


    @Override
    public CountdownPresenter createPresenter() {
        return new ZeroDayCountdownPresenter();
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.callya_pending_con_btn)
    void handleTutorialButtonClick() {
        NavigationHelper.showTutorial(this, false, 5);
    }


    @Override
    public void setPendingConversionText(String dayLeft) {
        pendingConversionTxt.setText(dayLeft);
    }
}
