/*
 * Gson model holding one customer address plus an email as six plain strings, each serialized
 * under a JSON key equal to its field name. CustomerAddress reads it through the getters to build
 * its request parameters. The setters store values as given, with no checks, so any field may stay
 * null.
 */
package app.address;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class AddressForm extends BaseModel {

    @SerializedName("email") private String email;
    @SerializedName("streetName") private String streetName;
    @SerializedName("houseNumber") private String houseNumber;
    /**
     * CustomerAddress sends this value under the key postCode, not postalCode.
     */
    @SerializedName("postalCode") private String postalCode;
    /**
     * CustomerAddress sends this value under the key city, not area.
     */
    @SerializedName("area") private String area;
    @SerializedName("countryCode") private String countryCode;

    public String getArea() {
        return area;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }


    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
