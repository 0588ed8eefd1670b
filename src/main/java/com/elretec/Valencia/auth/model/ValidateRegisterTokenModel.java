/*
 * Validates a registration token. The msisdn and token go into the parameter map given to
 * RequestingModel, and validateToken calls the validateRegisterToken endpoint and unwraps the
 * wrapped response into an Observable of this model.
 */
package com.elretec.Valencia.auth.model;

import com.elretec.Valencia.core.model.RequestingModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ValidateRegisterTokenModel extends RequestingModel {

    public ValidateRegisterTokenModel(final String msisdn, final String token) {
        super(buildParams(msisdn, token));
    }

    private static Map<String, String> buildParams(String msisdn, String token) {
        Map<String, String> params = new HashMap<>(1);
        params.put("msisdn", msisdn);
        params.put("token", token);
        return params;
    }

    public Observable<ValidateRegisterTokenModel> validateToken() {
        return unwrapResponse(createService(RegisterTokenApi.class).validateRegisterToken());
    }
}
