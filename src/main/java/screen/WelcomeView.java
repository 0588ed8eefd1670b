package screen;

import app.base.ui.ContentStateView;

/**
 * The welcome step after the onboarding decision: its texts, then the screen the consent leads to.
 */
public interface WelcomeView extends ContentStateView {

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setButtonText(String buttonText);

    /**
     * Consent stored and the user has a DIY tariff.
     */
    void finishWithDiy();

    /**
     * Consent stored, no DIY tariff: the home screen.
     */
    void completeOnboarding();

    /**
     * No consent stored yet: the consent step and the tutorial.
     */
    void openNextScreen();
}
