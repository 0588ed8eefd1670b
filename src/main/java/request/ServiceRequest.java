/*
 * Loader that builds a fresh BalanceRequest for the given cti on each call and returns its load
 * Observable.
 */
package request;

import rx.Observable;

import balancequery.BalanceRequest;

import loader.BaseLoader;

public class ServiceRequest extends BaseLoader {
	public Observable<BalanceRequest> fetchBalance(final String cti) {
		return new BalanceRequest(cti).load();
	}
}
