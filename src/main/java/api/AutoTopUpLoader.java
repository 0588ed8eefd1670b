/*
 * Activates, fetches or deactivates the automatic top-up for a soc, optionally with a pin. Every
 * method builds a new response object and returns the Observable its execute() gives, so the
 * loader keeps no state between calls.
 */
package api;

import loader.BaseLoader;
import topup.ActivateElmeLinResponse;
import topup.DeactivateElmeLinResponse;
import topup.FetchElmeLinResponse;

import rx.Observable;

public class AutoTopUpLoader extends BaseLoader {

	public Observable<ActivateElmeLinResponse> activate(final String soc) {
		return new ActivateElmeLinResponse(soc).execute();
	}

	/**
	 * These overloads also pass a pin alongside the soc.
	 */
	public Observable<ActivateElmeLinResponse> activate(String soc, String pin) {
		return new ActivateElmeLinResponse(soc, pin).execute();
	}


	public Observable<FetchElmeLinResponse> fetch(final String soc) {
		return new FetchElmeLinResponse(soc).execute();
	}

	public Observable<FetchElmeLinResponse> fetch(String soc, String pin) {
		return new FetchElmeLinResponse(soc, pin).execute();
	}

	/**
	 * Unlike activate and fetch, deactivation takes no soc, only an optional pin.
	 */
	public Observable<DeactivateElmeLinResponse> deactivate() {
		return new DeactivateElmeLinResponse().execute();
	}

	public Observable<DeactivateElmeLinResponse> deactivate(String pin) {
		return new DeactivateElmeLinResponse(pin).execute();
	}

}
