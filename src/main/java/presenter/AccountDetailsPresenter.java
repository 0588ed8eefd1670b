package presenter;

import app.view.AccountDetailsView;

/**
 * Presenter contract for the account details screen.
 */
public abstract class AccountDetailsPresenter extends BasePresenter<AccountDetailsView> {

    public abstract void loadAccountDetails();

    /**
     * Opens the change-data screen filled with the details shown.
     */
    public abstract void changeData();
}
