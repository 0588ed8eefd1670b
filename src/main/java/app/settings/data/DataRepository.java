package app.settings.data;

import app.address.AddressForm;
import app.address.CustomerAddress;

import loader.BaseLoader;

import rx.Observable;

/**
 * The account data of the settings screens: read it, and change the address and email.
 */
public class DataRepository extends BaseLoader {

    public Observable<CustomerData> loadData() {
        return new CustomerData().fetch();
    }

    /**
     * Sends the form through setCustomerAddress.do.
     */
    public Observable<CustomerAddress> updateData(AddressForm form) {
        return new CustomerAddress(form).fetchAddress();
    }
}
