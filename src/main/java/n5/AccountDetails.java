package n5;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * The contact shown when the balance is over its limit: the primary value on tablets, the
 * secondary on phones.
 */
public class AccountDetails extends BaseModel {

    @SerializedName("contactInfo")
    private ContactInfo contactInfo;

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public static class ContactInfo extends BaseModel {

        @SerializedName("primaryValue")
        private String primaryValue;

        @SerializedName("secondaryValue")
        private String secondaryValue;

        public String getPrimaryValue() {
            return primaryValue;
        }

        public String getSecondaryValue() {
            return secondaryValue;
        }
    }
}
