/*
 * Error path for the banner list request: on any API error it passes null to
 * InboxManager.setMessages, clearing the stored messages.
 */
package addonslist;

import app.response.ApiException;

import app.inbox2.InboxManager;

import presenter.BasePresenter;

class AddonListErrorHandler implements BasePresenter.ErrorResult {
    final AddonListCallback callback;

    AddonListErrorHandler(AddonListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(ApiException ex) {
        InboxManager.getInstance().setMessages(null);
    }
}
