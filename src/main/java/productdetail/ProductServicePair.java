/*
 * A mutable holder that pairs the subscriber details with the quick-check response. Both fields
 * stay null until their setters are called, so a reader may get null for a part not yet set.
 */
package productdetail;

import app.quota.QuotaResponse;

import model.subscriber.SubscriberDetails;

/**
 * The subscriber's services and the quick check, loaded together for the top-up overview.
 */
public class ProductServicePair {

    private SubscriberDetails subscriberDetails;
    private QuotaResponse quotaResponse;

    public SubscriberDetails getSubscriberDetails() {
        return subscriberDetails;
    }

    public void setSubscriberDetails(SubscriberDetails subscriberDetails) {
        this.subscriberDetails = subscriberDetails;
    }

    public QuotaResponse getQuotaResponse() {
        return quotaResponse;
    }

    public void setQuotaResponse(QuotaResponse quotaResponse) {
        this.quotaResponse = quotaResponse;
    }
}
