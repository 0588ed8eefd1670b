/*
 * Turns an AddressForm into a string parameter map for the RequestingModel constructor.
 * fetchAddress then submits through AddressApi and unwraps the server's response wrapper into a
 * CustomerAddress stream.
 */
package app.address;

import com.elretec.Valencia.core.model.RequestingModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CustomerAddress extends RequestingModel {

    public CustomerAddress(AddressForm form) {
        super(buildAddressParams(form));
    }

    /**
     * Must be static because it runs inside the super constructor call, before the instance
     * exists; a null form throws here.
     */
    private static Map<String, String> buildAddressParams(AddressForm address) {
        Map<String, String> params = new HashMap<>(1);
        params.put("streetName", address.getStreetName());
        params.put("houseNumber", address.getHouseNumber());
        params.put("postCode", address.getPostalCode());
        params.put("city", address.getArea());
        params.put("countryCode", address.getCountryCode());
        params.put("email", address.getEmail());
        return params;
    }

    public Observable<CustomerAddress> fetchAddress() {
        AddressApi service = createService(AddressApi.class);
        return unwrapResponse(service.submitAddress());
    }
}
