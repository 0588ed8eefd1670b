package app.listener;

import app.base.ui.ContentStateView;

/**
 * Adds retry and refresh callbacks to the ContentStateView contract.
 */
public interface ViewListener extends ContentStateView {

    void onRetryRequested();

    void onRefreshRequested();
}
