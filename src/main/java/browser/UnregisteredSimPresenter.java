package browser;

/**
 * The registration page of a SIM card that is not registered yet.
 */
public class UnregisteredSimPresenter extends BrowserPresenter {

    @Override
    public void loadPage() {
        getView().showLoading();
        getView().loadUrl(pageUrl("simRegistration.html"));
    }
}
