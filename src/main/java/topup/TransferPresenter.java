/*
 * Contract for the transfer screen presenter over an InboxListView: choosing an amount and a
 * transfer type, removing recipients, asking for contacts access, and submitting with amount,
 * number, optional pending request and mpin.
 */
package topup;

import app.inbox.list.InboxListView;
import model.subscriber.PendingBalanceRequest;
import presenter.BasePresenter;

public abstract class TransferPresenter extends BasePresenter<InboxListView> {

    public abstract void selectAmount(int id);

    public abstract void removeRecipient(PendingBalanceRequest request);

    public abstract int getRecipientCount();

    public abstract int getTransferType();

    public abstract void requestContactsPermission(Runnable callback);

    public abstract void submitTransfer(String amount, String number, PendingBalanceRequest request, String mpin);

    public abstract void setTransferType(int type);
}
