package views;

import app.base.ui.ContentStateView;

/**
 * Adds progress and empty-state display to the content states of ContentStateView.
 */
public interface NavigableView extends ContentStateView {

    void showProgress();

    void hideProgress();

    void showEmptyState();
}
