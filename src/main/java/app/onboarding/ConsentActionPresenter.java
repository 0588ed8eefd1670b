package app.onboarding;

import util.PreferenceHelper;

public class ConsentActionPresenter extends ConsentPresenter {

    @Override
    public void acceptConsent() {
        storeConsent();
        getView().openMarketingFlow();
    }

    /**
     * Decline stores the same true flag as accept, so the flag alone can't tell the two apart.
     */
    @Override
    public void declineConsent() {
        storeConsent();
        finishConsent();
    }

    private void storeConsent() {
        PreferenceHelper.putBoolean("isUserAcceptConsent", true);
    }

    private void finishConsent() {
        // The outcome comes from the view's DIY flag, not from which button was pressed.
        if (getView().isUserDiy()) {
            getView().openConsentFlow();
        } else {
            getView().openTutorial();
        }
    }
}
