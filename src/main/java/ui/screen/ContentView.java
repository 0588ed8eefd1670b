package ui.screen;

import app.base.ui.ContentStateView;

/**
 * Extends ContentStateView with text callbacks. showMessageResource takes a resource id instead of
 * text.
 */
public interface ContentView extends ContentStateView {

    void hideLoading();

    void hideProgress();

    void showContent2();

    void showDetails(String text);

    void showEmptyState();

    void showHeader(String text);

    void showMessage(String text);

    void showTitle(String text);

    void showWarning(String text);

    void showNotice(String text);

    void showMessageResource(int resId);
}
