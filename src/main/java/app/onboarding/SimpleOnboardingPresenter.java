package app.onboarding;

import presenter.BasePresenter;

import screen.SimpleOnboardingView;

/**
 * Base for onboarding screens that need no extra presenter actions.
 */
public abstract class SimpleOnboardingPresenter extends BasePresenter<SimpleOnboardingView> {
}
