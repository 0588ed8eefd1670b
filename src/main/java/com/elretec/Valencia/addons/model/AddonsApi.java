/*
 * Declares the three Retrofit POST calls that add, modify and remove optional offerings. Each
 * sends a JSON body and returns an RxJava Observable of a ServerResponseWrapper around the request
 * model type.
 */
package com.elretec.Valencia.addons.model;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AddonsApi {

    @POST("ucmproxy/v1/add_optionaloffering.do")
    Observable<ServerResponseWrapper<AddonsUpdateRequest>> addOffers(@Body AddonsUpdateRequest.AddOfferRequest request);

    @POST("ucmproxy/v1/modify_optionalofferinginst.do")
    Observable<ServerResponseWrapper<AddonsUpdateRequest>> modifyOffers(@Body AddonsUpdateRequest.ModifyOfferRequest request);

    @POST("ucmproxy/v1/remove_optionalofferinginst.do")
    Observable<ServerResponseWrapper<AddonsRemoveRequest>> removeOffers(@Body AddonsRemoveRequest.RemoveOfferRequest request);
}
