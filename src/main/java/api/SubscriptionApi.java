package api;

import loader.BaseLoader;
import topup.ActivateElmeLinResponse;
import topup.DeactivateElmeLinResponse;
import topup.FetchElmeLinResponse;

import rx.Observable;

/**
 * Each method builds a new request and returns the result of its execute().
 */
public class SubscriptionApi extends BaseLoader {

	public Observable<ActivateElmeLinResponse> fetchSubscription(final String subscriptionNumber) {
		return new ActivateElmeLinResponse(subscriptionNumber).execute();
	}

	/**
	 * These overloads also pass an msisdn alongside the subscription number.
	 */
	public Observable<ActivateElmeLinResponse> fetchSubscription(String msisdn, String subscriptionNumber) {
		return new ActivateElmeLinResponse(msisdn, subscriptionNumber).execute();
	}


	public Observable<FetchElmeLinResponse> fetchUsage(final String subscriptionNumber) {
		return new FetchElmeLinResponse(subscriptionNumber).execute();
	}

	public Observable<FetchElmeLinResponse> fetchUsage(String msisdn, String subscriptionNumber) {
		return new FetchElmeLinResponse(msisdn, subscriptionNumber).execute();
	}

	public Observable<DeactivateElmeLinResponse> fetchAllSubscriptions() {
		return new DeactivateElmeLinResponse().execute();
	}

	public Observable<DeactivateElmeLinResponse> fetchSubscriptionById(String msisdn) {
		return new DeactivateElmeLinResponse(msisdn).execute();
	}

}
