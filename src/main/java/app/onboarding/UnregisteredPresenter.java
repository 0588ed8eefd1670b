/*
 * Abstract presenter with an Object view type, declaring showWrongSim for OrderSimPresenter.
 */
package app.onboarding;

import presenter.BasePresenter;

public abstract class UnregisteredPresenter extends BasePresenter<Object> {

    public abstract void showWrongSim();
}
