package app.onboarding2;

import presenter.BasePresenter;
import app.usage.events.PermissionStepView;

/**
 * Contract for the permission step, whose view is a PermissionStepView.
 */
public abstract class PermissionStepPresenter extends BasePresenter<PermissionStepView> {

	public abstract void openPermissionSettings();

	public abstract void skipStep();
}
