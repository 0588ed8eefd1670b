package app.settings.data;

import app.address.AddressForm;
import app.address.CustomerAddress;

import rx.Observable;

/**
 * The customer's data as the change-my-data screen sends it.
 */
public class DataRepository {

    /**
     * Sends the new postal address and email.
     */
    public Observable<CustomerAddress> updateData(AddressForm addressForm) {
        return new CustomerAddress(addressForm).fetchAddress();
    }
}
