/*
 * Abstract welcome-view presenter declaring the welcome-text and consent-step operations that
 * WelcomePresenter implements.
 */
package app.onboarding;

import presenter.BasePresenter;

import screen.WelcomeView;

public abstract class ConsentStepPresenter extends BasePresenter<WelcomeView> {

    public abstract void showWelcome(boolean switchFlow);

    public abstract void showStep(boolean callya, int code);
}
