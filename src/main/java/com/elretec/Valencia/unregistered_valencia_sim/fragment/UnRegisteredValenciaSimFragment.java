/*
 * Shows the unregistered-SIM screen with its layout and forwards the submit tap to the presenter
 * it creates. It implements no view interface of its own.
 */
package com.elretec.Valencia.unregistered_valencia_sim.fragment;

import butterknife.OnClick;

import app.base.ui.CommonBaseFragment;
import de.vodafone.callyaflex.R;
import simpresenter.UnRegisteredSimPresenter;
import simpresenter.UnRegisteredSimPresenterImpl;

public class UnRegisteredValenciaSimFragment extends CommonBaseFragment<UnRegisteredSimPresenter>
{
    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_unregistered_valencia_sim_layout;
    }

    @Override
    public UnRegisteredSimPresenter createPresenter()
    {
        return new UnRegisteredSimPresenterImpl();
    }

    @OnClick(R.id.unregistered_valencia_sim_btn)
    void handleSubmitBtnClicked()
    {
        getPresenter().onSubmitClicked();
    }
}
