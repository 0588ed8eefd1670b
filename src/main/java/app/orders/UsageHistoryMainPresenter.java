package app.orders;

import presenter.BasePresenter;
import app.orders.view.UsageHistoryMainView;

/**
 * Presenter for the usage history screen. Implementations load data into UsageHistoryMainView.
 */
public abstract class UsageHistoryMainPresenter extends BasePresenter<UsageHistoryMainView> {
    public abstract void loadData();
}
