/*
 * Retrofit service with two GET endpoints for payment history, one for day aggregates and one for
 * details, each returned as an RxJava Observable.
 */
package app.payment;

import app.payment.history.PaymentHistoryAllRequest;
import app.payment.history.PaymentHistoryRequest;

import retrofit2.http.GET;

import rx.Observable;

public interface PaymentApi {

    @GET("ucmproxy/v1/querypaymentdayaggregate.do")
    Observable<PaymentHistoryRequest> getPaymentDayAggregate();

    @GET("ucmproxy/v1/querypaymentdetails.do")
    Observable<PaymentHistoryAllRequest> getPaymentDetails();
}
