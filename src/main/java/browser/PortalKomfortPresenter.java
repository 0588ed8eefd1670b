package browser;

import de.vodafone.callyaflex.R;

import util.StringUtils;

/**
 * The top-up page of the web portal. Its success page ends the top-up with the success dialog.
 */
public class PortalKomfortPresenter extends BrowserPresenter {

    @Override
    public void loadPage() {
        getView().showLoading();
        getView().loadUrl(pageUrl("portalTopUp.html"));
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        if (url != null && url.contains("/success")) {
            getView().showSuccess(StringUtils.getString(R.string.in_app_browser_top_up_success));
        }
    }
}
