/*
 * Handles the list result of the banner request that loadBanners starts in
 * QuickCheckPresenterImpl. A non-empty message list goes to InboxManager. Any API error is routed
 * to AddonListErrorHandler, which clears the messages.
 */
package addonslist;

import app.response.ApiException;

import h8.QuickCheckView;

import app.inbox2.RetrieveInboxRequest;

import app.inbox2.InboxManager;

import presenter.BasePresenter;

class AddonListCallback extends BasePresenter<QuickCheckView>.ListRequestCallback<RetrieveInboxRequest> {
    final QuickCheckPresenterImpl presenter;

    AddonListCallback(QuickCheckPresenterImpl presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected BasePresenter.ErrorResult getResultHandler(ApiException ex) {
        return new AddonListErrorHandler(this);
    }

    @Override
    public void onListLoaded(RetrieveInboxRequest data) {
        // A null or empty list leaves the messages already held by InboxManager as they are.
        if (data.getMessages() != null && data.getMessages().size() > 0) {
            InboxManager.getInstance().setMessages(data.getMessages());
        }
    }
}
