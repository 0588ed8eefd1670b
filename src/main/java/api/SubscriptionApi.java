package api;

import app.base.loader.BaseLoader;
import api.request.SubscriptionRequest;
import api.request.SubscriptionsRequest;
import api.request.UsageRequest;

import ub.d_2;

/**
 * Each method builds a new request and returns the result of its execute().
 */
public class SubscriptionApi extends BaseLoader {

	public d_2<SubscriptionRequest> fetchSubscription(final String subscriptionNumber) {
		return new SubscriptionRequest(subscriptionNumber).execute();
	}

	/**
	 * These overloads also pass an msisdn alongside the subscription number.
	 */
	public d_2<SubscriptionRequest> fetchSubscription(String msisdn, String subscriptionNumber) {
		return new SubscriptionRequest(msisdn, subscriptionNumber).execute();
	}


	public d_2<UsageRequest> fetchUsage(final String subscriptionNumber) {
		return new UsageRequest(subscriptionNumber).execute();
	}

	public d_2<UsageRequest> fetchUsage(String msisdn, String subscriptionNumber) {
		return new UsageRequest(msisdn, subscriptionNumber).execute();
	}

	public d_2<SubscriptionsRequest> fetchAllSubscriptions() {
		return new SubscriptionsRequest().execute();
	}

	public d_2<SubscriptionsRequest> fetchSubscriptionById(String msisdn) {
		return new SubscriptionsRequest(msisdn).execute();
	}

}
