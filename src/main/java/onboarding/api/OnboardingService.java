package onboarding.api;

import app.base.ui.ContentStateView;

/**
 * Screen contract for loading, saving and resetting the onboarding profile.
 */
public interface OnboardingService extends ContentStateView {

    void loadProfile();

    void saveProfile();

    void resetProfile();
}
