/*
 * Declares what the top-up overview screen can ask of its presenter: load the overview, react to a
 * button by its view id, redeem a voucher code and refresh data.
 */
package app.topup;

import presenter.BasePresenter;

import view.TopUpOverviewView;

public abstract class TopUpOverviewPresenter extends BasePresenter<TopUpOverviewView> {

    public abstract void loadOverview();
    public abstract void onActionSelected(int actionId);
    public abstract void submitVoucher(String voucherCode);
    public abstract void refreshData();
}
