package app.onboarding2;

import util.NavigationHelper;

public class PermissionStepScreen extends OnboardingView {

	@Override
	public void openPermissionSettings() {
		NavigationHelper.openConversion(getContext());
	}

	@Override
	public void skipStep() {
		// Skipping only tells the view that usage changed. No settings screen is opened.
		getView().onUsageChanged();
	}
}
