/*
 * Requests a registration token. The constructor builds a signed parameter map holding the phone
 * number and a secret, and hands it to RequestingModel. requestToken then calls the
 * requestRegisterToken endpoint of RegisterTokenApi and passes the wrapped response through
 * unwrapResponse.
 */
package com.elretec.Valencia.auth.model;

import com.elretec.Valencia.core.model.RequestingModel;

import com.google.gson.annotations.SerializedName;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import session.Session;

import rx.Observable;

import util.StringUtils;

public class RequestRegisterTokenModel extends RequestingModel {

    @SerializedName("marketCode")
    String marketCode;

    @SerializedName("customerType")
    String customerType;

    public RequestRegisterTokenModel(final String msisdn) {
        super(buildSignedParams(msisdn));
    }

    /**
     * The secret is the uppercased StringUtils hash of three strings joined in this order: the
     * device IMEI from the shared Session, the msisdn, and the current UTC timestamp.
     */
    private static Map<String, String> buildSignedParams(String msisdn) {
        Map<String, String> params = new HashMap<>(1);

        final Session session = Session.getInstance();
        final String imei = session.getData().getImei();
        final String signPlain = imei + msisdn + currentTimestamp();
        final String secret = StringUtils.hash(signPlain).toUpperCase();

        params.put("msisdn", msisdn);
        params.put("secret", secret);

        return params;
    }

    /**
     * The pattern gives twelve digits running from year to minute. Signatures built within the
     * same UTC minute for the same device and number are therefore identical.
     */
    private static String currentTimestamp() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
    }

    public Observable<RequestRegisterTokenModel> requestToken() {
        return unwrapResponse(createService(RegisterTokenApi.class).requestRegisterToken());
    }
}
