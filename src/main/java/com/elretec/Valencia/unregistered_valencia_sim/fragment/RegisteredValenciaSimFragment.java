/*
 * Shows the registered-SIM screen with its own layout and creates the presenter that handles it.
 * The presenter receives the submit tap and can call back through finishTutorial.
 */
package com.elretec.Valencia.unregistered_valencia_sim.fragment;

import butterknife.OnClick;

import app.base.ui.CommonBaseFragment;
import de.vodafone.callyaflex.R;
import util.NavigationHelper;
import simpresenter.RegisteredSimPresenter;
import simpresenter.RegisteredSimPresenterImpl;
import view.RegisteredSimView;

/**
 * Forwards the submit click to its presenter and lets NavigationHelper finish the tutorial.
 */
public class RegisteredValenciaSimFragment extends CommonBaseFragment<RegisteredSimPresenter> implements RegisteredSimView
{
    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_registered_valencia_sim_layout;
    }

    @Override
    public RegisteredSimPresenter createPresenter()
    {
        return new RegisteredSimPresenterImpl();
    }

    @OnClick(R.id.tutorial_registered_valencia_sim_btn)
    void handleSubmitBtnClicked()
    {
        // All submit logic lives in the presenter.
        getPresenter().onSubmitClicked();
    }

    @Override
    public void finishActivity()
    {

    }

    @Override
    public void finishTutorial(boolean state, int button)
    {
        // Passes state and button through unchanged to NavigationHelper, with this fragment as the
        // context.
        NavigationHelper.finishTutorial(this, state, button);
    }
}
