/*
 * Retrofit interface whose two methods send the same GET request and differ only in the class the
 * wrapped body is parsed into.
 */
package model.subscriber;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;

import rx.Observable;

public interface SubscriberApi {
    @GET("getSubscriber.do")
    Observable<ServerResponseWrapper<Subscriber>> getSubscriber();

    @GET("getSubscriber.do")
    Observable<ServerResponseWrapper<SubscriberDetails>> getSubscriberDetails();
}
