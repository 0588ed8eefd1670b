package app.address;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import http.Headers;
import http.POST;

import reactive.Observable;

public interface AddressApi {

    /**
     * Sent as JSON; the call takes no body argument.
     */
    @POST("setCustomerAddress.do")
    @Headers("Content-Type: application/json")
    Observable<ServerResponseWrapper<CustomerAddress>> submitAddress();
}
