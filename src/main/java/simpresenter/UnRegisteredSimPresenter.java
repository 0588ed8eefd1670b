package simpresenter;

import presenter.BasePresenter;

/**
 * Tutorial page for a SIM that is not registered with the provider.
 */
public abstract class UnRegisteredSimPresenter extends BasePresenter<Object> {

    public abstract void onSubmitClicked();
}
