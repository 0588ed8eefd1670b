package browser;

import android.webkit.WebResourceError;

import com.elretec.Valencia.core.model.RequestingModel;

import browserview.BrowserView;

import presenter.BasePresenter;

/**
 * Base of the in-app browser's presenters, one per page type: each loads its page when started
 * and follows the page's progress.
 */
public abstract class BrowserPresenter extends BasePresenter<BrowserView> {

    @Override
    public void onStart() {
        loadPage();
    }

    public abstract void loadPage();

    /**
     * The page is shown once loaded.
     */
    public void onPageFinished(String url) {
        getView().showContent();
    }

    /**
     * The browser shows the content with the page's own error.
     */
    public void onPageError(WebResourceError error) {
    }

    /**
     * A page of the web portal, which is served beside the backend.
     */
    protected static String pageUrl(String page) {
        return RequestingModel.baseUrl + "web/" + page;
    }
}
