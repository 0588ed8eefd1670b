/*
 * Retrofit declaration of a JSON POST to setCustomerAddress.do, returning the wrapped
 * CustomerAddress reply as an RxJava Observable.
 */
package app.address;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface AddressApi {

    @POST("setCustomerAddress.do")
    @Headers("Content-Type: application/json")
    Observable<ServerResponseWrapper<CustomerAddress>> submitAddress();
}
