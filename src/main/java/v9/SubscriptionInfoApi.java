package v9;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The subscription info request the app sends at its first start and once a day after.
 */
public interface SubscriptionInfoApi {

    @GET("ucmproxy/v1/querysubscriptioninfo.do")
    Observable<ServerResponseWrapper<VoidResponse>> fetchSubscriptionInfo();
}
