package presenters;

import presenter.BasePresenter;

import requests.BankRegistrationRequest;

import views.BankRegistrationView;

/**
 * Registers a bank account for direct-debit top-ups.
 */
public abstract class BankRegistrationPresenter extends BasePresenter<BankRegistrationView> {

    /**
     * Tells the view when the email is not valid.
     */
    public abstract boolean isValidEmail(String email);

    public abstract void submitRegistration(BankRegistrationRequest request);
}
