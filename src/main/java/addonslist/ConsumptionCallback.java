/*
 * Receives the quick-check load that loadQuickCheck starts. On success it stores the quota on the
 * presenter and in AnalyticsSettings and updates BalanceManager. It then has the presenter draw
 * the chart, record the launch and schedule the over-limit check, in that order. On error it
 * clears balances by passing null.
 */
package addonslist;

import app.quota.SelectionHolder;

import settings.AnalyticsSettings;

import app.response.ApiException;

import presenter.BasePresenter;

import balance2.BalanceManager;

import h8.QuickCheckView;

class ConsumptionCallback extends BasePresenter<QuickCheckView>.RequestCallback<SelectionHolder> {
    final QuickCheckPresenterImpl presenter;
    final boolean showResult;

    ConsumptionCallback(QuickCheckPresenterImpl presenter, boolean showResult) {
        presenter.super();
        this.presenter = presenter;
        this.showResult = showResult;
    }

    @Override
    protected BasePresenter.ErrorResult getResultHandler(ApiException ex) {
        BalanceManager.getInstance().updateBalances(null);
        return null;
    }

    @Override
    public void onSuccess(SelectionHolder result, boolean cached) {
        this.presenter.getView().showContent();
        this.presenter.product = result.getQuotaResponse();
        AnalyticsSettings.getInstance().setQuota(result.getQuotaResponse());
        BalanceManager.getInstance().updateBalances(result.getQuotaResponse().getBalanceInfos());

        // A cached result always passes false here. A fresh result passes the showResult flag that
        // loadQuickCheck received as updateBalances.
        this.presenter.showChartResult(result, !cached && this.showResult);
        this.presenter.recordLaunch();
        this.presenter.scheduleSessionCheck();
    }
}
