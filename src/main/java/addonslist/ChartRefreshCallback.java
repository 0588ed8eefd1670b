/*
 * Receives the balance refresh that refreshSummary triggers after a successful refill and passes
 * the new balance list to BalanceManager. Errors get a null handler, so this callback leaves
 * balances unchanged on failure.
 */
package addonslist;

import app.response.ApiException;

import h8.QuickCheckView;

import presenter.BasePresenter;

import balance.BalanceInfoResponse;

import balance2.BalanceManager;

class ChartRefreshCallback extends BasePresenter<QuickCheckView>.RequestCallback<BalanceInfoResponse> {
    final QuickCheckPresenterImpl presenter;

    ChartRefreshCallback(QuickCheckPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult getResultHandler(ApiException ex) {
        return null;
    }

    @Override
    public void onSuccess(BalanceInfoResponse result, boolean cached) {
        BalanceManager.getInstance().updateBalances(result.getBalanceInfoList());
    }
}
