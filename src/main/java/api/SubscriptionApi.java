package api;

import loader.BaseLoader;
import api.request.SubscriptionRequest;
import api.request.SubscriptionsRequest;
import api.request.UsageRequest;

import rx.Observable;

/**
 * Each method builds a new request and returns the result of its execute().
 */
public class SubscriptionApi extends BaseLoader {

	public Observable<SubscriptionRequest> fetchSubscription(final String subscriptionNumber) {
		return new SubscriptionRequest(subscriptionNumber).execute();
	}

	/**
	 * These overloads also pass an msisdn alongside the subscription number.
	 */
	public Observable<SubscriptionRequest> fetchSubscription(String msisdn, String subscriptionNumber) {
		return new SubscriptionRequest(msisdn, subscriptionNumber).execute();
	}


	public Observable<UsageRequest> fetchUsage(final String subscriptionNumber) {
		return new UsageRequest(subscriptionNumber).execute();
	}

	public Observable<UsageRequest> fetchUsage(String msisdn, String subscriptionNumber) {
		return new UsageRequest(msisdn, subscriptionNumber).execute();
	}

	public Observable<SubscriptionsRequest> fetchAllSubscriptions() {
		return new SubscriptionsRequest().execute();
	}

	public Observable<SubscriptionsRequest> fetchSubscriptionById(String msisdn) {
		return new SubscriptionsRequest(msisdn).execute();
	}

}
