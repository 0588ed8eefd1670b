/*
 * Finishes requestTransfer. Success logs the finish event, updates the view and shows a success
 * dialog with no reload action. Errors log an event and, only where isCyccResponse is true,
 * restore the content view and return the presenter's ErrorHandler, otherwise null. Unlike the
 * send callback, it never touches the recipients list.
 */
package topup;

import analytics.Analytics;
import app.inbox.list.InboxListView;
import app.response.ApiException;
import presenter.BasePresenter;
import transfer.TransferResponse;

class TransferRequestCallback extends BasePresenter<InboxListView>.RequestCallback<TransferResponse> {

    final TransferPresenterImpl presenter;

    TransferRequestCallback(TransferPresenterImpl transferPresenterImpl) {
        transferPresenterImpl.super();
        presenter = transferPresenterImpl;
    }

    @Override
    public void onSuccess(TransferResponse response, boolean fromCache) {
        Analytics.trackEvent("transfer:request:finish");

        presenter.getView().retry();
        presenter.getView().showContent();

        // With a null reload the dialog button runs nothing, so balances are not refetched after a
        // request.
        presenter.showSuccessDialog(response.getMessage(), null);
    }

    @Override
    protected BasePresenter.ErrorResult onRequestError(ApiException ex) {

        Analytics.trackEvent("transfer:request:error");

        if (ex.isCyccResponse()) {
            presenter.getView().showContent();
            return presenter.new ErrorHandler();
        }

        return null;
    }
}
