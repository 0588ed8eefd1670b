/*
 * Runs the inbox screen against an OfferApi and the shared InboxManager singleton. onStart reads
 * an optional correlation id and message name from the screen arguments, loads the messages, and
 * then redirects to login when AnalyticsSettings reports disabled. LoadMessagesCallback stores the
 * received messages in InboxManager; when a deep-link value is present, it opens the matching
 * message or shows a not-found dialog. Deleting removes a message from InboxManager only after its
 * request succeeds, while undeleting marks the message read before its request and ignores
 * failures.
 */
package app.inbox3;

import android.app.Dialog;
import android.os.Bundle;

import analytics.Analytics;

import app.inbox2.DeleteMessagesRequest;
import app.inbox2.InboxManager;
import app.inbox2.InboxMessage;
import app.inbox2.RetrieveInboxRequest;
import app.inbox2.UpdateStatusRequest;
import app.response.ApiException;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

import notification.NotificationRouter;
import notification.OfferApi;

import settings.AnalyticsSettings;

import presenter.BasePresenter;

import inbox.InboxView;

import util.DialogHelper;
import util.StringUtils;

public class InboxPresenterImpl extends InboxPresenter {

    String correlationId;
    String messageName;
    private final OfferApi repository = new OfferApi();

    private void redirectIfSessionInvalid() {
        // Redirects when the AnalyticsSettings singleton reports not enabled; onStart calls this
        // after the message load has started, so that request is already subscribed.
        if (!AnalyticsSettings.getInstance().isEnabled()) {
            getView().redirectToLogin();
        }
    }

    @Override
    public void deleteMessage(String messageId) {
        Analytics.trackEvent("inbox:deletemessage:start");
        getView().showProgress();
        // A null id starts no request.
        if (messageId != null) {
            // The id is also passed to the callback, which needs it to remove the message from
            // InboxManager on success.
            subscribe(repository.fetchOffer(messageId), new DeleteMessageCallback(this, messageId));
        }
    }

    @Override
    public void openMessage(InboxMessage message) {
        NotificationRouter.routeNotification(getContext(), message);
    }

    @Override
    public void undeleteMessage(String messageId) {
        if (messageId != null) {
            // The message is marked read locally before the request; UndeleteMessageCallback
            // ignores both success and failure, so the mark stays even if the request fails.
            InboxManager.getInstance().markAsRead(messageId);
            subscribe(repository.fetchOfferBundle(messageId),
                    new UndeleteMessageCallback(this));
        }
    }

    @Override
    public void loadInbox() {
        // Only refreshes the AnalyticsSettings singleton; loadMessages is what fetches the message
        // list.
        AnalyticsSettings.getInstance().refresh();
    }

    static class DeleteMessageCallback extends BasePresenter<InboxView>.RequestCallback<DeleteMessagesRequest> {

        final InboxPresenterImpl presenter;

        final String uuid;

        DeleteMessageCallback(InboxPresenterImpl presenter, String uuid) {
            presenter.super();
            this.presenter = presenter;
            this.uuid = uuid;
        }


        @Override
        protected ErrorResult onError(ApiException exception) {
            presenter.getView().hideProgress();
            Analytics.trackEvent("inbox:deletemessage:error");
            // Progress is hidden here as well as on success; the returned handler shows the
            // undelete error dialog.
            return presenter.new UndeleteErrorHandler();
        }

        @Override
        public void onSuccess(DeleteMessagesRequest response, boolean fromCache) {
            presenter.getView().hideProgress();
            Analytics.trackEvent("inbox:deletemessage:finish");
            // The local copy is removed only after the server call succeeds, using the id captured
            // at construction.
            InboxManager.getInstance().removeMessage(uuid);
        }
    }

    static class UndeleteMessageCallback extends BasePresenter<InboxView>.RequestCallback<UpdateStatusRequest> {

        final InboxPresenterImpl presenter;

        UndeleteMessageCallback(InboxPresenterImpl presenter) {
            presenter.super();
            this.presenter = presenter;
        }


        @Override
        protected ErrorResult onError(ApiException exception) {
            // Failures are swallowed, because NoopResultHandler does nothing.
            return presenter.new NoopResultHandler();
        }

        @Override
        public void onSuccess(UpdateStatusRequest response, boolean fromCache) {
        }
    }

    public void showUndeleteError() {
        DialogHelper.createDialog(getContext(), null,
                        StringUtils.getString(R.string.inbox_overview_error_undeleted_message_description),
                        R.drawable.error,
                        StringUtils.getString(R.string.inbox_overview_error_undeleted_message_submit),
                        new ValenciaDialog.ButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // The retry uses the id the view currently reports as selected,
                                // not the id of the request that failed.
                                getView().retryUndelete(getView().getSelectedMessageId());
                            }
                        })
                .show();

    }

    public void loadMessages() {
        getView().showProgress();

        subscribe(repository.fetchValidOffers(), new LoadMessagesCallback(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle bundle = getView().getArguments();

        if (bundle != null) {
            correlationId = bundle.getString("correlation_id");
            messageName = bundle.getString("messageName");
        }
        // Messages start loading before the session check, so the request is already running even
        // if the user is then sent to login.
        loadMessages();
        redirectIfSessionInvalid();
        Analytics.trackTimedEvent("inbox:inboxoverview");
    }

    static class LoadMessagesCallback extends BasePresenter<InboxView>.RequestCallback<RetrieveInboxRequest> {

        final InboxPresenterImpl presenter;

        LoadMessagesCallback(InboxPresenterImpl presenter) {
            presenter.super();
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(RetrieveInboxRequest response, boolean fromCache) {
            presenter.getView().hideProgress();
            // A null or empty list shows the empty state and leaves the messages already stored in
            // InboxManager in place.
            if (response.getMessages() == null || response.getMessages().size() <= 0) {
                presenter.getView().showEmptyInbox();
            } else {
                InboxManager.getInstance().setMessages(response.getMessages());

                InboxView view;

                // A non-empty correlation id or a non-empty message name starts the deep-link
                // path, but the lookup and markAsRead use only correlationId; equalsIgnoreCase
                // against an empty string acts as an emptiness check.
                if ((presenter.correlationId != null && !presenter.correlationId.equalsIgnoreCase("")) ||
                        (presenter.messageName != null && !presenter.messageName.equalsIgnoreCase(""))) {
                    InboxMessage selectedMessage = InboxManager.getInstance().findMessage(presenter.correlationId);

                    if (selectedMessage != null) {
                        InboxManager.getInstance().markAsRead(presenter.correlationId);
                        NotificationRouter.routeNotification(presenter.getContext(), selectedMessage);
                    } else {
                        // When no stored message matches, a two-button dialog appears whose
                        // buttons only dismiss it; the inbox is still shown below.
                        DialogHelper.createTwoButtonDialog(
                                presenter.getContext(),
                                "",
                                StringUtils.getString(R.string.inbox_overview_dialog_no_message_found),
                                R.drawable.error,
                                StringUtils.getString(R.string.topup_overview_voucher_confirmation_button),
                                new NoMessageOkListener(this),
                                new NoMessageCancelListener(this))
                                .show();
                    }
                    view = presenter.getView();
                } else {
                    view = presenter.getView();
                }
                // Both branches end here, so the inbox list is shown whether or not a deep-linked
                // message was opened.
                view.showInbox();
            }
        }

        @Override
        protected ErrorResult onError(ApiException exception) {
            // A failed load clears the stored messages and returns no screen-specific handler.
            InboxManager.getInstance().setMessages(null);
            return null;
        }

        static class NoMessageOkListener implements ValenciaDialog.ButtonCallback {

            final LoadMessagesCallback owner;

            NoMessageOkListener(LoadMessagesCallback owner) {
                this.owner = owner;
            }

            @Override
            public void onClick(Dialog dialog) {
                // The confirm listener and the cancel listener below both only dismiss the dialog.
                dialog.dismiss();
            }
        }

        static class NoMessageCancelListener implements ValenciaDialog.CancelCallback {

            final LoadMessagesCallback owner;

            NoMessageCancelListener(LoadMessagesCallback owner) {
                this.owner = owner;
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        }
    }

    public class UndeleteErrorHandler implements ErrorResult {

        @Override
        public void handle(ApiException exception) {
            // Shows the error dialog, whose button asks the view to retry the undelete.
            showUndeleteError();
        }
    }

    /**
     * Its handle method is empty, so undelete failures produce no visible reaction.
     */
    public class NoopResultHandler implements ErrorResult {

        @Override
        public void handle(ApiException exception) {
        }
    }
}
