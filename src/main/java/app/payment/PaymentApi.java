package app.payment;

import app.payment.history.PaymentHistoryAllRequest;
import app.payment.history.PaymentHistoryRequest;

import http.Endpoint;

import stream.ResultStream;

/**
 * Each endpoint path is a fixed string, and each call returns a result stream of the named request
 * type.
 */
public interface PaymentApi {

    @Endpoint("ucmproxy/v1/querypaymentdayaggregate.do")
    ResultStream<PaymentHistoryRequest> getPaymentDayAggregate();

    @Endpoint("ucmproxy/v1/querypaymentdetails.do")
    ResultStream<PaymentHistoryAllRequest> getPaymentDetails();
}
