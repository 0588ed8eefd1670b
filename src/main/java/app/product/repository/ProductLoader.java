/*
 * Wraps the request objects for quota data, subscriber services and voucher redemption in RxJava
 * Observables, and joins the first two into one combined result.
 */
package app.product.repository;

import app.quota.QuotaResponse;

import model.subscriber.SubscriberDetails;

import rx.Observable;

import productdetail.VoucherRedemptionRequest;

import productdetail.ProductServicePair;

import rx.functions.Func2;

import loader.BaseLoader;

public class ProductLoader extends BaseLoader {

	public Observable<QuotaResponse> loadProducts() {
		QuotaResponse api = new QuotaResponse();
		return api.loadQuickCheck();
	}

	public Observable<SubscriberDetails> loadServices(String... kiaCodes) {
		SubscriberDetails api = new SubscriberDetails(kiaCodes);
		return api.fetch();
	}

	/**
	 * Combines the services and the products; emits null unless both are present.
	 */
	public Observable<ProductServicePair> loadProductServices(String... kiaCodes) {
		// Observable.zip waits for one item from each source and pairs them in order, so the
		// combined stream emits only as many pairs as the shorter source, and an error from either
		// source ends it.
		return Observable.zip(this.loadServices(kiaCodes), this.loadProducts(),
				new Func2<SubscriberDetails, QuotaResponse, ProductServicePair>() {
					@Override
					public ProductServicePair call(SubscriberDetails subscriberDetails, QuotaResponse quotaResponse) {
						if (null != subscriberDetails && null != quotaResponse) {
							ProductServicePair pair = new ProductServicePair();
							pair.setQuotaResponse(quotaResponse);
							pair.setSubscriberDetails(subscriberDetails);
							return pair;
						}

						// Subscribers then receive a null element rather than an empty stream, so
						// they must check each item.
						return null;
					}
				});
	}

	/**
	 * voucherCode goes to the request unchanged, with no null or empty check here.
	 */
	public Observable<VoucherRedemptionRequest> redeemVoucher(String voucherCode) {
		return new VoucherRedemptionRequest(voucherCode).execute();
	}

}
