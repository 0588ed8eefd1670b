/*
 * Loads the customer data and shows the name, the email and a one-line address. It keeps the
 * address form so that changeData can prefill the change-data screen. changeData relies on
 * loadAccountDetails having finished; before that, it opens the screen with an empty bundle.
 */
package presenter;

import android.os.Bundle;

import analytics.Analytics;

import app.address.AddressForm;
import app.settings.data.CustomerData;
import app.settings.data.DataRepository;

import util.NavigationHelper;

/**
 * Shows the customer's name, email and address.
 */
public class AccountDetailsPresenterImpl extends AccountDetailsPresenter {

    private final DataRepository dataRepository = new DataRepository();

    private AddressForm currentData;

    @Override
    public void onStart() {
        Analytics.trackTimedEvent("settings:accountdetails");
    }

    @Override
    public void loadAccountDetails() {
        // Details stay hidden until the data arrives, when showDetails and showContent reveal
        // them.
        getView().hideDetails();
        executeWithProgress(dataRepository.loadData(), new RequestCallback<CustomerData>() {
            @Override
            public void onResult(CustomerData data, boolean fromCache) {
                // Kept for changeData; the email shown is taken from the address form, not from
                // the customer data.
                currentData = data.getAddress();
                getView().showName(data.getName());
                getView().showEmail(valueOf(currentData.getEmail()));
                getView().showAddress(formatAddress(currentData));
                getView().showFaqFooter();
                getView().showDetails();
                getView().showContent();
            }
        });
    }

    /**
     * The bundle keys are the ones ChangeMyDataFragment reads.
     */
    @Override
    public void changeData() {
        Bundle bundle = new Bundle();
        if (currentData != null) {
            bundle.putString("email", currentData.getEmail());
            bundle.putString("street number", currentData.getStreetName());
            bundle.putString("house number", currentData.getHouseNumber());
            bundle.putString("postal code", currentData.getPostalCode());
            bundle.putString("area", currentData.getArea());
            bundle.putString("countryCode", currentData.getCountryCode());
        }
        NavigationHelper.openChangeMyData(getContext(), bundle);
    }

    /**
     * "Street 12, 12345 Town"; empty parts are left out.
     */
    private static String formatAddress(AddressForm address) {
        // Example: street "Main", number "12", postal code "10115" and area "Berlin" give "Main
        // 12" and "10115 Berlin", joined to "Main 12, 10115 Berlin". With no area, the town part
        // is just "10115", because trim drops the lone space.
        String street = (valueOf(address.getStreetName()) + " " + valueOf(address.getHouseNumber())).trim();
        String town = (valueOf(address.getPostalCode()) + " " + valueOf(address.getArea())).trim();
        // With either part empty the comma is left out; with both empty the result is an empty
        // string.
        if (street.isEmpty() || town.isEmpty()) {
            return street + town;
        }
        return street + ", " + town;
    }

    private static String valueOf(String text) {
        return text != null ? text : "";
    }
}
