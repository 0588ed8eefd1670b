package presenter;

import app.view.ActionView;

/**
 * Presenter contract for the account details screen.
 */
public abstract class AccountDetailsPresenter extends BasePresenter<ActionView> {

    public abstract void loadAccountDetails();

    /**
     * Opens the change-data screen filled with the details shown.
     */
    public abstract void changeData();
}
