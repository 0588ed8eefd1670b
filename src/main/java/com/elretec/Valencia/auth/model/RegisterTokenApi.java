package com.elretec.Valencia.auth.model;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import tb.f_2;
import tb.k_2;

import ub.d_2;

/**
 * Both endpoints send no request parameters here and return the register-token model wrapped in
 * the server response.
 */
public interface RegisterTokenApi {

    @f_2("validateRegisterToken.do")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    d_2<ServerResponseWrapper<ValidateRegisterTokenModel>> validateRegisterToken();

    @f_2("requestRegisterToken.do")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    d_2<ServerResponseWrapper<RequestRegisterTokenModel>> requestRegisterToken();
}
