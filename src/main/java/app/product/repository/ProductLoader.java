package app.product.repository;

import app.quota.QuotaResponse;

import productapi.QuotaProductApi;

import model.subscriber.SubscriberDetails;

import serviceapi.ServiceApi;

import ub.d_2;

import productdetail.ProductDetailRequest;

import productdetail.ProductServicePair;

import zb.e_2;

import loader.BaseLoader;

public class ProductLoader extends BaseLoader {

	public d_2<QuotaResponse> loadProducts() {
		// A new API object is built on every call, and the loader keeps no state between loads.
		QuotaProductApi api = new QuotaProductApi();
		return api.execute();
	}

	public d_2<SubscriberDetails> loadServices(String... kiaCodes) {
		ServiceApi api = new ServiceApi();
		return api.fetch(kiaCodes);
	}

	/**
	 * Combines the services and the products; emits null unless both are present.
	 */
	public d_2<ProductServicePair> loadProductServices(String... kiaCodes) {
		// The services load is passed first, so the combiner receives SubscriberDetails before
		// QuotaResponse.
		return d_2.x(this.loadServices(kiaCodes), this.loadProducts(),
				new e_2<SubscriberDetails, QuotaResponse, ProductServicePair>() {
					@Override
					public ProductServicePair a(SubscriberDetails subscriberDetails, QuotaResponse quotaResponse) {
						if (null != subscriberDetails && null != quotaResponse) {
							ProductServicePair pair = new ProductServicePair();
							pair.setQuotaResponse(quotaResponse);
							pair.setSubscriberDetails(subscriberDetails);
							return pair;
						}

						return null;
					}
				});
	}

	/**
	 * subscriberNumber goes to the request unchanged, with no null or empty check here.
	 */
	public d_2<ProductDetailRequest> loadServiceDetail (String subscriberNumber) {
		return new ProductDetailRequest(subscriberNumber).execute();
	}

}
