/*
 * Contract for inbox detail presenters tied to an InboxDetailView: bind one message, then handle
 * the primary action tap.
 */
package app.inbox;

import app.inbox2.InboxMessage;

import presenter.BasePresenter;

import ui.screen.InboxDetailView;

public abstract class AbstractInboxDetailPresenter
        extends BasePresenter<InboxDetailView> {

    public abstract void onPrimaryAction();

    public abstract void bindMessage(InboxMessage message);
}
