package model.subscriber;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import tb.f_2;

import ub.d_2;

/**
 * Both calls hit getSubscriber.do and differ only in the model the response is parsed into.
 */
public interface SubscriberApi {
    @f_2("getSubscriber.do")
    d_2<ServerResponseWrapper<Subscriber>> getSubscriber();

    @f_2("getSubscriber.do")
    d_2<ServerResponseWrapper<SubscriberDetails>> getSubscriberDetails();
}
