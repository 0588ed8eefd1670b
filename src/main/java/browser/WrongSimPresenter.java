package browser;

/**
 * The page on getting the right SIM card for the app.
 */
public class WrongSimPresenter extends BrowserPresenter {

    @Override
    public void loadPage() {
        getView().showLoading();
        getView().loadUrl(pageUrl("wrongSim.html"));
    }
}
