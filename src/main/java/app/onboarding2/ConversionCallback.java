/*
 * Handles the catalog request that startConversion launches: errors are only tracked, and success
 * tracks completion, clears loading and opens the conversion popup.
 */
package app.onboarding2;

import presenter.BasePresenter;
import app.requests.CatalogLoader;
import app.response.ApiException;
import app.usage.events.ConversionView;
import analytics.Analytics;

class ConversionCallback extends BasePresenter<ConversionView>.RequestCallback<CatalogLoader> {
	final ConversionPresenterImpl screen;

	ConversionCallback(ConversionPresenterImpl presenter2) {
		// RequestCallback is an inner class of BasePresenter, so it must be bound to the presenter
		// it reports to.
		presenter2.super();
		screen = presenter2;
	}

	@Override
	protected BasePresenter.ErrorResult onError(ApiException exception) {
		Analytics.trackEvent("callyaonboarding:callyaconversion:error");
		return null;
	}

	@Override
	public void onSuccess(CatalogLoader response, boolean fromCache) {
		Analytics.trackEvent("callyaonboarding:callyaconversion:finish");
		// Undoes the loading state that startOnboarding set.
		screen.getView().showContent();
		screen.showConvertPopup();
	}
}
