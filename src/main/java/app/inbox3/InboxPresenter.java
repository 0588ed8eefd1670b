/*
 * Abstract contract for the inbox presenter bound to an InboxView, covering loading, deleting,
 * undeleting and opening messages.
 */
package app.inbox3;

import app.inbox2.InboxMessage;

import presenter.BasePresenter;

import inbox.InboxView;

public abstract class InboxPresenter extends BasePresenter<InboxView> {

    public abstract void loadInbox();

    public abstract void deleteMessage(String id);

    public abstract void undeleteMessage(String id);

    public abstract void openMessage(InboxMessage message);
}
