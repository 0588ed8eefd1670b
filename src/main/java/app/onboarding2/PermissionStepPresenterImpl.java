package app.onboarding2;

import util.NavigationHelper;

public class PermissionStepPresenterImpl extends PermissionStepPresenter {

	@Override
	public void openPermissionSettings() {
		NavigationHelper.openConversion(getContext());
	}

	@Override
	public void skipStep() {
		// Skipping only opens the tutorial. No settings screen is opened.
		getView().openTutorial();
	}
}
