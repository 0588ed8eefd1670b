package subscription;

import ub.d_2;

import subscriptiondata.SubscriptionInfo;

import loader.BaseLoader;

public class SubscriptionRequest extends BaseLoader {
	/**
	 * Creates a fresh SubscriptionInfo on each call and returns its load.
	 */
	public d_2<SubscriptionInfo> fetch() {
		return new SubscriptionInfo().load();
	}
}
