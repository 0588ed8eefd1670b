package app.onboarding2;

import presenter.BasePresenter;
import app.usage.events.UsageChangeListener;

/**
 * Contract for the permission step, whose view is a UsageChangeListener.
 */
public abstract class OnboardingView extends BasePresenter<UsageChangeListener> {

	public abstract void openPermissionSettings();

	public abstract void skipStep();
}
