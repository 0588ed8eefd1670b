/*
 * Retrofit interface for the GET request that returns the customer's basic data inside a
 * ServerResponseWrapper, which CustomerInfo.loadBasicData unwraps.
 */
package app.customer;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface CustomerService {

    @GET("getBasicDataFromLdap.do")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ServerResponseWrapper<CustomerInfo>> fetchBasicData();
}
