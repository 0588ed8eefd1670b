/*
 * Finishes TransferPresenterImpl.removeRecipient. On success the request is removed from the
 * presenter's shared recipients list, the view gets the new count, and showDetails follows once
 * the list is empty. On error the view is refilled with a copy of the unchanged list; only errors
 * where isCyccResponse is true get the error dialog, and the others return null.
 */
package topup;

import java.util.ArrayList;

import app.inbox.list.InboxListView;
import app.response.ApiException;
import model.subscriber.PendingBalanceRequest;
import presenter.BasePresenter;
import recipient.RemoveRecipientResponse;

class RemoveRecipientCallback extends BasePresenter<InboxListView>.RequestCallback<RemoveRecipientResponse> {

    final TransferPresenterImpl presenter;
    final PendingBalanceRequest request;

    RemoveRecipientCallback(TransferPresenterImpl transferPresenterImpl, PendingBalanceRequest request) {
        transferPresenterImpl.super();
        presenter = transferPresenterImpl;
        this.request = request;
    }

    @Override
    public void onSuccess(RemoveRecipientResponse response, boolean fromCache) {
        presenter.getView().showContent();
        // remove uses equals, so a request that is not in the list leaves the list and the count
        // unchanged.
        presenter.recipients.remove(request);
        presenter.getView().showMessage(presenter.recipients.size());
        if (presenter.recipients.size() == 0)
            presenter.getView().showDetails();
    }

    @Override
    protected BasePresenter.ErrorResult onRequestError(ApiException ex) {
        // A copy is passed, so the view's list and the presenter's list stay separate.
        presenter.getView().addItems(new ArrayList<>(presenter.recipients));

        if (ex.isCyccResponse()) {
            return presenter.new ErrorHandler();
        }

        return null;
    }
}
