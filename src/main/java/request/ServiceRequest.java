package request;

import ub.d_2;

import balancequery.BalanceRequest;

import loader.BaseLoader;

public class ServiceRequest extends BaseLoader {
	/**
	 * Builds a BalanceRequest for the given cti and returns its load.
	 */
	public d_2<BalanceRequest> fetchBalance(final String cti) {
		return new BalanceRequest(cti).load();
	}
}
