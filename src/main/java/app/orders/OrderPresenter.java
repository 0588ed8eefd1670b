package app.orders;

import presenter.BasePresenter;
import app.orders.view.UsageHistoryMainView;

/**
 * Presenter for the order screen. Implementations load data into UsageHistoryMainView.
 */
public abstract class OrderPresenter extends BasePresenter<UsageHistoryMainView> {
    public abstract void loadData();
}
