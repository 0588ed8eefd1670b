/*
 * Finishes a send started by sendTopUp. On success it logs the finish event and updates the view.
 * When a pending request was answered, it removes that request from the shared recipients list and
 * reports its former position and the new count. A success dialog then offers ReloadRunnable to
 * refetch balances. Errors log an event and, only where isCyccResponse is true, restore the
 * content view and return the error dialog handler.
 */
package topup;

import analytics.Analytics;
import app.inbox.list.InboxListView;
import app.response.ApiException;
import model.subscriber.PendingBalanceRequest;
import presenter.BasePresenter;
import transfer.TopUpResponse;

class SendTransferCallback extends BasePresenter<InboxListView>.RequestCallback<TopUpResponse> {

    final TransferPresenterImpl presenter;
    final PendingBalanceRequest request;

    SendTransferCallback(TransferPresenterImpl transferPresenterImpl, PendingBalanceRequest request) {
        transferPresenterImpl.super();
        presenter = transferPresenterImpl;
        this.request = request;
    }

    @Override
    public void onSuccess(TopUpResponse response, boolean fromCache) {

        Analytics.trackEvent("topup:transfers:send:finish");

        presenter.getView().retry();
        presenter.getView().hideProgress();

        // request is null when the send answers no pending request; the size check skips the list
        // work when nothing is pending.
        if (request != null && presenter.recipients.size() > 0) {
            // indexOf is read before remove, so the view gets the old position, or -1 if the
            // request is not in the list.
            presenter.getView().showToast(presenter.recipients.indexOf(request));
            presenter.recipients.remove(request);
            presenter.getView().showMessage(presenter.recipients.size());
            if (presenter.recipients.size() == 0)
                presenter.getView().showDetails();
        }

        presenter.showSuccessDialog(response.getMessage(), new ReloadRunnable(this));
        presenter.getView().showContent();
    }

    @Override
    protected BasePresenter.ErrorResult onRequestError(ApiException ex) {

        Analytics.trackEvent("topup:transfers:send:error");

        if (ex.isCyccResponse()) {
            presenter.getView().showContent();
            return presenter.new ErrorHandler();
        }

        return null;
    }
}
