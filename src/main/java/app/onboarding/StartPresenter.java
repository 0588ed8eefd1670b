/*
 * Abstract onboarding-view presenter declaring proceed; MainOnboardingPresenter implements it.
 */
package app.onboarding;

import presenter.BasePresenter;

import screen.OnboardingView;

public abstract class StartPresenter extends BasePresenter<OnboardingView> {

    public abstract void proceed();
}
