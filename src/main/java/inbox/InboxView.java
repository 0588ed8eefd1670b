package inbox;

import android.os.Bundle;

import app.base.ui.ContentStateView;

/**
 * The inbox screen as InboxPresenterImpl drives it. The presenter's names (showInbox,
 * showEmptyInbox, showProgress, hideProgress, getArguments) hand on to the screen's own methods.
 */
public interface InboxView extends ContentStateView {

    /**
     * The screen's arguments: "correlation_id" and "messageName" of a push deep link, or null.
     */
    Bundle getSavedBundle();

    void setupViews();

    void showEmptyState();

    int getSelectedPosition();

    void onTabChanged(int position);

    void showGuideImage();

    /**
     * The message the user swiped away last.
     */
    String getSelectedMessageId();

    /**
     * Deletes the message again after a failed delete.
     */
    void retryUndelete(String messageId);

    /**
     * Leaves the inbox for the start screen when no customer is signed in.
     */
    void redirectToLogin();

    default Bundle getArguments() {
        return getSavedBundle();
    }

    default void showInbox() {
        setupViews();
    }

    default void showEmptyInbox() {
        showEmptyState();
    }

    default void showProgress() {
        showLoading();
    }

    default void hideProgress() {
        showContent();
    }
}
