/*
 * Abstract presenter for a legal-text view declaring the accept and decline consent actions,
 * implemented by ConsentActionPresenter.
 */
package app.onboarding;

import presenter.BasePresenter;

import onboarding.view.LegalTextView;

public abstract class ConsentPresenter extends BasePresenter<LegalTextView> {

    public abstract void acceptConsent();

    public abstract void declineConsent();
}
