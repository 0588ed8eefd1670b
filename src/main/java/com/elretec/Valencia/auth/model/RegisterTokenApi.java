/*
 * Retrofit declaration of two argument-less GET calls, one to request a registration token and one
 * to validate it, each returning an RxJava Observable of the server's wrapped response.
 */
package com.elretec.Valencia.auth.model;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface RegisterTokenApi {

    @GET("validateRegisterToken.do")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ServerResponseWrapper<ValidateRegisterTokenModel>> validateRegisterToken();

    @GET("requestRegisterToken.do")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ServerResponseWrapper<RequestRegisterTokenModel>> requestRegisterToken();
}
