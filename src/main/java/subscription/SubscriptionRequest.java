package subscription;

import rx.Observable;

import v9.VoidResponse;

import loader.BaseLoader;

public class SubscriptionRequest extends BaseLoader {
	/**
	 * Creates a fresh VoidResponse on each call and returns its load.
	 */
	public Observable<VoidResponse> fetch() {
		return new VoidResponse().load();
	}
}
