package app.settings.data;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;

import com.google.gson.annotations.SerializedName;

import app.address.AddressForm;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The customer's name and the postal address and email that setCustomerAddress.do changes.
 */
public class CustomerData extends RequestingModel {

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private AddressForm address;

    /**
     * Unwraps the server wrapper, so callers receive the data itself.
     */
    public Observable<CustomerData> fetch() {
        CustomerDataApi api = createService(CustomerDataApi.class);
        return unwrapResponse(api.getCustomerAddress());
    }

    public String getName() {
        return name != null ? name : "";
    }

    /**
     * Never null: an empty form when the customer has no address yet.
     */
    public AddressForm getAddress() {
        return address != null ? address : new AddressForm();
    }

    interface CustomerDataApi {

        @GET("getCustomerAddress.do")
        Observable<ServerResponseWrapper<CustomerData>> getCustomerAddress();
    }
}
