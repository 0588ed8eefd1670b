package presenter;

import balance.BalanceOption;

/**
 * Actions of the direct-debit top-up screen: choose an amount, confirm it, give the PIN when asked.
 */
public abstract class DirectKomfortPresenter extends BasePresenter<DirectKomfortView> {

    public abstract void submitTopUp(BalanceOption option);

    public abstract void confirmTopUp();

    public abstract void submitPin(String pin);
}
