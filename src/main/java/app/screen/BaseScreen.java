package app.screen;

import onboarding.api.OnboardingService;

import presenter.BasePresenter;

/**
 * A presenter bound to OnboardingService; each subclass picks the calls made by updateScreen.
 */
public abstract class BaseScreen extends BasePresenter<OnboardingService> {

    public abstract void updateScreen();

}
