/*
 * Handles the balance fetch started by TransferPresenterImpl.fetchOverview. On success it restores
 * the content view and passes the balance list to the BalanceManager singleton; every request
 * error is answered with the presenter's ErrorHandler dialog.
 */
package topup;

import app.inbox.list.InboxListView;
import app.response.ApiException;
import balance.BalanceInfoResponse;
import balance2.BalanceManager;
import presenter.BasePresenter;

class FetchBalanceCallback extends BasePresenter<InboxListView>.RequestCallback<BalanceInfoResponse> {

    final TransferPresenterImpl presenter;

    FetchBalanceCallback(TransferPresenterImpl transferPresenterImpl) {
        // The qualified super call is needed because RequestCallback is an inner class of
        // BasePresenter and needs the presenter as its enclosing instance.
        transferPresenterImpl.super();
        presenter = transferPresenterImpl;
    }

    @Override
    public void onSuccess(BalanceInfoResponse response, boolean fromCache) {
        presenter.getView().showContent();
        BalanceManager.getInstance().updateBalances(response.getBalanceInfoList());
    }

    @Override
    protected BasePresenter.ErrorResult onRequestError(ApiException ex) {

        return presenter.new ErrorHandler();
    }
}
