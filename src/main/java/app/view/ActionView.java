package app.view;

import app.base.ui.ContentStateView;

/**
 * Screen contract for an action flow: content states plus retry, messages, links and dismissal.
 */
public interface ActionView extends ContentStateView {
    void showRetry();

    void showMessage(String message);

    void openLink(String url);

    void dismiss();

    void showError3(String message);

    void showProgress();
}
