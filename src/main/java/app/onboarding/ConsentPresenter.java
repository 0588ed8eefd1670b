package app.onboarding;

import presenter.BasePresenter;

import screen.ConsentView;

/**
 * Screen logic for accepting or declining consent.
 */
public abstract class ConsentPresenter extends BasePresenter<ConsentView> {

    public abstract void acceptConsent();

    public abstract void declineConsent();
}
