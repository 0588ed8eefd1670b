/*
 * Receives the payment history, grouped by period, and drives the presenter's view. It stores the
 * map on the presenter and refreshes the balance. It then shows either the chart and the
 * transaction list or the empty state for the first period, and reveals the content in both cases.
 */
package ui.paymenthistory;

import app.overview.view.PaymentHistoryView;
import app.response.ApiException;
import app.transactions.model.Transaction;
import app.transactions.model.TransactionGroup;

import presenter.BasePresenter;

import util.AmountFormatter;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PaymentHistoryLoadCallback extends BasePresenter<PaymentHistoryView>.RequestCallback<Map<TransactionGroup, List<Transaction>>> {

    final PaymentHistoryPresenter presenter;

    PaymentHistoryLoadCallback(PaymentHistoryPresenter p) {
        // RequestCallback is an inner class of BasePresenter, so its constructor needs an
        // enclosing presenter; p.super() supplies the presenter passed in here.
        p.super();
        presenter = p;
    }

    @Override
    protected BasePresenter.ErrorResult handleError(ApiException e) {
        return null;
    }

    @Override
    public void onResult(Map<TransactionGroup, List<Transaction>> result, boolean hasCallback) {
        // Must come first, because hasNoPayments, updateChart, firstPeriod and showHistory all
        // read paymentsByPeriod.
        presenter.paymentsByPeriod = result;
        presenter.updateBalance();
        if (!presenter.hasNoPayments()) {
            presenter.updateChart();
            ArrayList<Transaction> payments = CollectionUtils.flatten(result.values());
            presenter.showHistory(payments);
        } else {
            // With no payments, the empty list still gets a header with the first period's date
            // range and a zero amount.
            TransactionGroup firstGroup = presenter.firstPeriod();
            String title = String.format("%s - %s",
                firstGroup.getStartDate().format("dd. MMMM yyyy"),
                firstGroup.getEndDate().format("dd. MMMM yyyy"));
            String subtitle = AmountFormatter.format(0.0, true, true);
            presenter.getView().showEmptyList(title, subtitle);
            presenter.getView().showZeroSpending();
            presenter.getView().showChartEmpty();
        }
        presenter.getView().showContent();
    }
}
