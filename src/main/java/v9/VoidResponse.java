package v9;

import com.elretec.Valencia.core.model.RequestingModel;

import rx.Observable;

/**
 * An answer of which only the success counts: the one of the subscription info request.
 */
public class VoidResponse extends RequestingModel {

    public Observable<VoidResponse> load() {
        return unwrapResponse(createService(SubscriptionInfoApi.class).fetchSubscriptionInfo());
    }
}
