package account;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * What the CMS holds for one tariff: its display name, hotline link and portal tariff name.
 */
public class PublicUserInfo extends BaseModel {

    @SerializedName("name")
    private String name;

    @SerializedName("hotlineLink")
    private String hotlineLink;

    @SerializedName("tariffName")
    private String tariffName;

    public String getName() {
        return name;
    }

    public String getHotlineLink() {
        return hotlineLink;
    }

    /**
     * The tariff name on the top-up portal; empty or null when the tariff has no portal top-up.
     */
    public String getTariffName() {
        return tariffName;
    }

    public String getValue() {
        return tariffName;
    }
}
