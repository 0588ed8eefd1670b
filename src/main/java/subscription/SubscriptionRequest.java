package subscription;

import rx.Observable;

import subscriptiondata.SubscriptionInfo;

import loader.BaseLoader;

public class SubscriptionRequest extends BaseLoader {
	/**
	 * Creates a fresh SubscriptionInfo on each call and returns its load.
	 */
	public Observable<SubscriptionInfo> fetch() {
		return new SubscriptionInfo().load();
	}
}
