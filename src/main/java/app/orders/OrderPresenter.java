package app.orders;

import presenter.BasePresenter;
import app.orders.view.OrderView;

/**
 * Presenter for the order screen. Implementations load data into OrderView.
 */
public abstract class OrderPresenter extends BasePresenter<OrderView> {
    public abstract void loadData();
}
