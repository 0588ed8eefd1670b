package app.screen;

import onboarding.api.LoginChoiceView;

import presenter.BasePresenter;

/**
 * A presenter bound to LoginChoiceView; each subclass picks the calls made by updateScreen.
 */
public abstract class BaseScreen extends BasePresenter<LoginChoiceView> {

    public abstract void updateScreen();

}
