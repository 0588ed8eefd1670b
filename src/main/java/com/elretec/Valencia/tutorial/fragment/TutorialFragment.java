/*
 * Shows the tutorial as pages in a ViewPager with a page indicator and a skip button, and the
 * presenter drives each step. onCreateView inflates the layout through the base class and attaches
 * this view to the presenter. setupPager looks up its views in rootView, so it can only run after
 * onCreateView. Skip taps and finish requests go to the presenter, while closeTutorial finishes
 * the activity through the base class.
 */
package com.elretec.Valencia.tutorial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import app.base.ui.CommonBaseFragment;
import de.vodafone.callyaflex.R;
import app.resources2.PageIndicator;

import tutorialpresenter.TutorialPresenter;
import tutorialpresenter.TutorialPresenterImpl;
import tutorialview.TutorialView;

public class TutorialFragment extends CommonBaseFragment<TutorialPresenter> implements
        TutorialView
{
    @Bind(R.id.skip_tutorial_btn)
    Button skipButton;

    PageIndicator indicator;

    private ViewPager viewPager;

    private int userState;

    private boolean userDiy;

    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView =super.onCreateView(inflater, container, savedInstanceState);
        getPresenter().attachView(this);
        return rootView;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.tutorial_layout;
    }

    @Override
    public void closeTutorial()
    {
       // Calls the base implementation directly, because this class's own finishActivity only
       // forwards to the presenter.
       super.finishActivity();
    }

    @Override
    public TutorialPresenter createPresenter()
    {
        return new TutorialPresenterImpl();
    }

    @Override
    public void setupPager(FragmentPagerAdapter adapter)
    {
        viewPager = (ViewPager) rootView.findViewById(R.id.container);
        viewPager.setAdapter(adapter);
        indicator = (PageIndicator) rootView.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // Arguments must be set, or getArguments() is null here. Missing keys read as 0 and false.
        userState=getArguments().getInt("currentUserState");
        userDiy=getArguments().getBoolean("userDIY");
        // The presenter picks the button label from the user state.
        skipButton.setText(getPresenter().getSkipButtonText(userState));
        skipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
              getPresenter().onSkipClicked(userDiy,userState);
            }
        });
    }

    @Override
    public void finishActivity()
    {
        // Lets the presenter decide how to finish, given the pager. The pager is null if
        // setupPager has not run yet.
        getPresenter().onFinishRequested(viewPager);
    }

}
