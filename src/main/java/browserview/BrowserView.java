package browserview;

import app.base.ui.ContentStateView;

/**
 * Screen contract of the in-app browser.
 */
public interface BrowserView extends ContentStateView {

    void loadUrl(String url);

    /**
     * The page reported success: a dialog with the message leads on.
     */
    void showSuccess(String message);
}
