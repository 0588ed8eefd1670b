package onboarding.view;

import app.base.ui.ContentStateView;

/**
 * The legal text with its consent buttons.
 */
public interface LegalTextView extends ContentStateView {

    /**
     * Whether the user has a DIY tariff; it decides where the given consent leads.
     */
    boolean isUserDiy();

    void openConsentFlow();

    void openMarketingFlow();

    void openTutorial();
}
