package simpresenter;

import presenter.BasePresenter;

import view.RegisteredSimView;

/**
 * Tutorial page for a SIM registered with the provider.
 */
public abstract class RegisteredSimPresenter extends BasePresenter<RegisteredSimView> {

    public abstract void onSubmitClicked();
}
