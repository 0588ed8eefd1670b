/*
 * Retrofit endpoints for loan offers. Both are parameterless GET calls returning rx Observables of
 * ServerResponseWrapper, which the request models unwrap in their fetch methods.
 */
package loan;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface OfferApi {

    @GET("ucmproxy/v1/querypromotionaloffer.do")
    @Headers("Content-Type: application/json")
    rx.Observable<ServerResponseWrapper<PromotionOfferRequest>> queryPromotionalOffer();

    @GET("bookEmergencyCredit.do")
    @Headers("Content-Type: application/json")
    rx.Observable<ServerResponseWrapper<LoanGradeRequest>> bookEmergencyCredit();
}
