/*
 * Collects the registration form into one map that is shared with ParamsModel. Each setter writes
 * its field under the backend's key, and setting a field twice overwrites it. Setters must run
 * before send, which calls registerBankAccount through unwrapResponse. The answer's url field then
 * gives the bank page.
 */
package requests;

import com.elretec.Valencia.core.model.ParamsModel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import topup.TopUpApi;

/**
 * The bank registration form. The answer carries the url of the bank's page.
 */
public class BankRegistrationRequest extends ParamsModel {

    /**
     * Filled only from the response, so it is null on a request that has not been sent.
     */
    @SerializedName("url")
    private String url;

    /**
     * The map the request is built with; the setters fill it before send.
     */
    private final transient Map<String, String> formParams;

    public BankRegistrationRequest() {
        this(new HashMap<String, String>());
    }

    /**
     * Taking the map as a parameter lets the same map object go to super and into formParams, so
     * later setters write into the map the request was built with.
     */
    private BankRegistrationRequest(Map<String, String> params) {
        super(params);
        formParams = params;
    }

    private void put(String key, String value) {
        formParams.put(key, value);
    }

    public void setFirstName(String firstName) {
        put("firstName", firstName);
    }

    public void setLastName(String lastName) {
        put("lastName", lastName);
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setStreet(String street) {
        put("street", street);
    }

    public void setHouseNumber(String houseNumber) {
        put("houseNumber", houseNumber);
    }

    public void setPostalCode(String postalCode) {
        put("postalCode", postalCode);
    }

    public void setCity(String city) {
        put("city", city);
    }

    /**
     * The phone number goes under the key "msisdn", not "phone".
     */
    public void setPhone(String phone) {
        put("msisdn", phone);
    }

    public Observable<BankRegistrationRequest> send() {
        return unwrapResponse(createService(TopUpApi.class).registerBankAccount());
    }

    public String getUrl() {
        return url;
    }
}
