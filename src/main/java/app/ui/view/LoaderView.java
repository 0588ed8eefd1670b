package app.ui.view;

import app.base.ui.ContentStateView;

/**
 * Adds loader visibility and a retry hook to ContentStateView screens.
 */
public interface LoaderView extends ContentStateView {

    void showLoader();

    void hideLoader();

    void onRetry();
}
