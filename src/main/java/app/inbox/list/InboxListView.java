package app.inbox.list;

import amount.AmountOption;
import app.base.ui.ContentStateView;
import model.subscriber.PendingBalanceRequest;

import java.util.ArrayList;

/**
 * Inbox list screen contract: PendingBalanceRequest rows, AmountOption child rows, and the loading,
 * progress, empty, message and toast states.
 */
public interface InboxListView extends ContentStateView {

    void clearItems();

    ArrayList<PendingBalanceRequest> getItems();

    void hideLoading();

    void showDetails();

    void showItems(ArrayList<PendingBalanceRequest> items);

    void addItems(ArrayList<PendingBalanceRequest> items);

    void showChildItems(ArrayList<AmountOption> items);

    void showMessage(int resourceId);

    void showToast(int resourceId);

    void hideProgress();

    void showProgress();

    void showEmptyState();

    void retry();

    void showUpdatedItems(ArrayList<AmountOption> arrayList);
}
