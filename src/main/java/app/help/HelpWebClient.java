/*
 * Loads one fixed URL into the browser view: it shows a loading state until the page finishes,
 * then the content, and it ignores page errors.
 */
package app.help;

import android.webkit.WebResourceError;

import browser.BrowserPresenter;

public class HelpWebClient extends BrowserPresenter {

    private final String url;

    public HelpWebClient(final String url) {
        this.url = url;
    }

    @Override
    public void onPageFinished(String s) {
        getView().showContent();
    }

    @Override
    public void onPageError(WebResourceError webResourceError) { }

    @Override
    public void loadPage() {
        // The loading state is shown before loadUrl, so onPageFinished is what replaces it with
        // content.
        getView().showLoading();
        getView().loadUrl(url);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
