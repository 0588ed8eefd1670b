/*
 * Drives the ElmeLin screen through activate, deactivate and fetch requests from an
 * AutoTopUpLoader. When nothing is booked, toggleElmeLin activates the chosen product directly;
 * otherwise it fetches the current settings first, and FetchCallback then activates the chosen
 * product. Each request stores a code in pendingRequestCode before subscribing, so
 * ElmeLinErrorHandler and submitPin know which request failed and which one to repeat with a PIN.
 * Success callbacks write isBooked and currentSoc back into the presenter and redraw the view
 * through restoreBookingState, while onStart clears both product fields and reloads them from the
 * screen arguments.
 */
package app.elmelin;

import analytics.Analytics;

import android.os.Bundle;

import api.AutoTopUpLoader;

import app.response.ApiException;

import model.subscriber.TariffCategory;
import model.subscriber.TariffOptions;

import presenter.BasePresenter;

import topup.ActivateElmeLinResponse;
import topup.DeactivateElmeLinResponse;
import topup.FetchElmeLinResponse;

import rx.Observable;

import elmelin.ElmeLinView;

public class ElmeLinPresenterImpl extends ElmeLinPresenter {

	public static String PRODUCT_15A = "CYAUTO15A";
	public static String PRODUCT_25A = "CYAUTO25A";
	public static String PRODUCT_50A = "CYAUTO50A";
	public static String AUTO_TOP_UP_TYPE = "ElmeLin";

	boolean isBooked;
	/**
	 * Product code currently booked, taken from the screen arguments or from an activation
	 * response; when it is non-null, toggleElmeLin fetches before activating.
	 */
	String currentSoc;
	/**
	 * Product code picked through setSoc; activation requests send this value.
	 */
	String soc;
	Observable<ActivateElmeLinResponse> activateRequest;
	private Observable<FetchElmeLinResponse> fetchRequest;
	private Observable<DeactivateElmeLinResponse> deactivateRequest;
	/**
	 * Last started request: 877 activate, 612 deactivate, 143 fetch; it stays 0 until the first
	 * request, and with 0 submitPin does nothing.
	 */
	private int pendingRequestCode;
	private String pin;

	final AutoTopUpLoader repository = new AutoTopUpLoader();

	public class ElmeLinErrorHandler implements ErrorResult {

		@Override
		public void handle(ApiException exception) {
			// Content is restored before a message is chosen: an enterPin result code opens PIN
			// entry, a failed fetch (code 143) shows the fetch error, and any other failure shows
			// the server's result message.
			getView().showContent();
			if (exception.getResultCode().equals("enterPin")) {
				getView().showPinEntry();
			} else if (pendingRequestCode == 143) {
				getView().showFetchError();
			} else {
				getView().showErrorMessage(exception.getResultMessage());
			}
		}
	}

	@Override
	public boolean shouldInterceptBack() {
		return super.shouldInterceptBack();
	}

	@Override
	public void toggleElmeLin() {
		getView().showLoading();
		// With a booked product, for example currentSoc CYAUTO15A and soc CYAUTO25A, the current
		// settings are fetched first and FetchCallback then activates CYAUTO25A; with nothing
		// booked, soc is activated at once.
		if (currentSoc != null) {
			fetchRequest = repository.fetch(currentSoc);
			fetchElmeLinSettings();
		} else {
			activateRequest = repository.activate(soc);
			activateElmeLin();
		}
	}

	final void activateElmeLin() {
		Analytics.trackEvent("topup:komfort:automatic:activate:start");
		// Set before subscribing so that an error handled during this request is attributed to
		// activation.
		pendingRequestCode = 877;
		subscribe(activateRequest, new ActivateCallback(this));
	}

	@Override
	public void openTopUpDetails() {
		getView().navigateToTopUpDetails();
	}

	@Override
	public void closeScreen() {
		getView().closeView();
	}

	@Override
	public void submitPin(String pin) {
		this.pin = pin;
		// Repeats the request that last failed, now with the PIN; each case rebuilds its
		// Observable because the stored one was built without a PIN.
		switch (pendingRequestCode) {
			case 877:
				getView().showLoading();
				activateRequest = repository.activate(soc, pin);
				activateElmeLin();
				break;
			case 612:
				deactivateRequest = repository.deactivate(pin);
				deactivateElmeLin();
				break;
			case 143:
				getView().showLoading();
				fetchRequest = repository.fetch(currentSoc, pin);
				fetchElmeLinSettings();
				break;
			default:
		}
	}

	@Override
	public void setSoc(String productId) {
		this.soc = productId;
	}

	@Override
	public void requestDeactivation() {
		getView().showLoading();
		deactivateRequest = repository.deactivate();
		deactivateElmeLin();
	}

	/**
	 * Returns the kias code of the first service in the first subcategory of the first booked
	 * "ElmeLin" category. It returns null if any level is null or empty.
	 */
	final String findElmeLinToken(TariffOptions tariffOptions) {
		if (tariffOptions != null && tariffOptions.getBookedTariffOptionsInCategories() != null) {
			for (TariffCategory category : tariffOptions.getBookedTariffOptionsInCategories()) {
				// A category with the matching code but missing or empty subcategories or services
				// does not end the search; the loop moves on to the next category.
				if (category.getCode() != null && category.getCode().equals(AUTO_TOP_UP_TYPE) &&
						category.getSubCategories() != null && category.getSubCategories().size() > 0 &&
						category.getSubCategories().get(0).getServices() != null &&
						category.getSubCategories().get(0).getServices().size() > 0) {
					return category.getSubCategories().get(0).getServices().get(0).getKiasCode();
				}
			}
		}

		return null;
	}

	final void restoreBookingState() {
		// The view is reset first, so a null currentSoc, as after deactivation, leaves no product
		// selected; content is shown in every case.
		getView().resetBookingState();
		if (isBooked && currentSoc != null) {
			getView().showCurrentSoc(currentSoc);
			selectElmeLinAmount();
		}
		getView().showContent();
	}

	private void deactivateElmeLin() {
		Analytics.trackEvent("topup:komfort:automatic:deactivate:start");
		pendingRequestCode = 612;
		subscribe(deactivateRequest, new DeactivateCallback(this));
	}

	private void fetchElmeLinSettings() {
		pendingRequestCode = 143;
		subscribe(fetchRequest, new FetchCallback(this));
	}

	public void selectElmeLinAmount() {
		// Maps a product code to position 1, 2 or 3; any other code, or null, selects nothing.
		if (currentSoc != null) {
			if (currentSoc.equals(PRODUCT_15A)) {
				getView().selectProduct(1, PRODUCT_15A);
			} else if (currentSoc.equals(PRODUCT_25A)) {
				getView().selectProduct(2, PRODUCT_25A);
			} else if (currentSoc.equals(PRODUCT_50A)) {
				getView().selectProduct(3, PRODUCT_50A);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		Analytics.trackTimedEvent("topup:komfort:automatic");

		// Both product fields are cleared on every start, so values from an earlier start cannot
		// steer toggleElmeLin; without arguments they stay null and isBooked keeps its previous
		// value.
		currentSoc = null;
		soc = null;

		getView().resetViewState();

		Bundle bundle = getView().getScreenArguments();

		if (bundle != null) {
			isBooked = bundle.getBoolean("is_auto_topup_booked");
			currentSoc = bundle.getString("current_soc");
			restoreBookingState();
		}
	}

	static class ActivateCallback extends BasePresenter<ElmeLinView>.RequestCallback<ActivateElmeLinResponse> {

		final ElmeLinPresenterImpl presenter;

		ActivateCallback(ElmeLinPresenterImpl presenter) {
			// RequestCallback is an inner class of BasePresenter, so it needs an enclosing
			// presenter instance, which this qualified super call supplies.
			presenter.super();
			this.presenter = presenter;
		}

		@Override
		protected ErrorResult onError(ApiException exception) {
			Analytics.trackEvent("topup:komfort:automatic:activate:error");
			// Only errors for which isCyccResponse holds get this screen's handler; for all others
			// null is returned.
			if (exception.isCyccResponse()) {
				return presenter.new ElmeLinErrorHandler();
			}
			return null;
		}

		@Override
		public void onSuccess(ActivateElmeLinResponse response, boolean fromCache) {
			Analytics.trackEvent("topup:komfort:automatic:activate:finish");
			// A null response leaves the booking state untouched but still reports the activation
			// result.
			if (response != null) {
				presenter.isBooked = response.isBooked();
				// The newly booked product is read from the returned tariff options; if none is
				// found, currentSoc becomes null and the next toggle activates without fetching.
				presenter.currentSoc = presenter.findElmeLinToken(response.getTariffOptions());
				presenter.restoreBookingState();
			}
			presenter.getView().showContent();
			presenter.getView().showActivationResult();
		}
	}

	static class DeactivateCallback extends BasePresenter<ElmeLinView>.RequestCallback<DeactivateElmeLinResponse> {

		final ElmeLinPresenterImpl presenter;

		DeactivateCallback(ElmeLinPresenterImpl presenter) {
			presenter.super();
			this.presenter = presenter;
		}

		@Override
		protected ErrorResult onError(ApiException exception) {
			Analytics.trackEvent("topup:komfort:automatic:deactivate:error");
			if (exception.isCyccResponse()) {
				return presenter.new ElmeLinErrorHandler();
			}
			return null;
		}

		@Override
		public void onSuccess(DeactivateElmeLinResponse response, boolean fromCache) {
			Analytics.trackEvent("topup:komfort:automatic:deactivate:finish");
			if (response != null) {
				// Clearing currentSoc makes the next toggle activate directly; isBooked is left
				// unchanged, so restoreBookingState only resets the view.
				presenter.currentSoc = null;
				presenter.restoreBookingState();
			}
			presenter.getView().showContent();
			presenter.getView().showDeactivationResult();
		}
	}

	static class FetchCallback extends BasePresenter<ElmeLinView>.RequestCallback<FetchElmeLinResponse> {

		final ElmeLinPresenterImpl presenter;

		FetchCallback(ElmeLinPresenterImpl presenter) {
			presenter.super();
			this.presenter = presenter;
		}

		@Override
		protected ErrorResult onError(ApiException exception) {
			// Unlike the activate and deactivate callbacks, fetch failures send no analytics
			// event.
			if (exception.isCyccResponse()) {
				return presenter.new ElmeLinErrorHandler();
			}
			return null;
		}

		@Override
		public void onSuccess(FetchElmeLinResponse response, boolean fromCache) {
			// The fetch response is not read; success only starts activation of the product held
			// in soc, without a PIN.
			presenter.activateRequest = presenter.repository.activate(presenter.soc);
			presenter.activateElmeLin();
		}
	}
}
