package browser;

/**
 * The customer's account on the web portal.
 */
public class AccountPortalPresenter extends BrowserPresenter {

    @Override
    public void loadPage() {
        getView().showLoading();
        getView().loadUrl(pageUrl("accountPortal.html"));
    }
}
