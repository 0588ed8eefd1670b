/*
 * A marketing consent entry that Gson fills from the server's JSON, mapping names such as
 * marketPermissionTitle onto the fields. resolveLabels builds the key "permissionId serviceId"
 * and, for nine known pairs, replaces the server's title and description with the app's string
 * resources. matchesKey compares a caller's key against that same formatted pair, and isEnabled
 * reads permissionValue. The setters let these values change after parsing, so resolveLabels or a
 * toggle can update the entry in place.
 */
package dalnorex;

import de.vodafone.callyaflex.R;

import util.StringUtils;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class MarketingPermission extends BaseModel {

    /**
     * Filled from JSON, but resolveLabels overwrites it for a known key.
     */
    @SerializedName("marketPermissionDesc")
    private String description;

    @SerializedName("marketPermissionTitle")
    private String title;

    @SerializedName("permissionId")
    private String permissionId;

    /**
     * isEnabled reads this value; the setter below changes it after parsing.
     */
    @SerializedName("permissionValue")
    private String permissionValue;

    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("effectiveTime")
    private String effectiveTime;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public String getPermissionValue() {
        return permissionValue;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * The key is permissionId and serviceId joined by one space, for example "ADV EMAL". A null
     * key throws. A null id formats as "null".
     */
    public boolean matchesKey(String key) {
        return key.equals(String.format("%s %s", getPermissionId(), getServiceId()));
    }

    // Fills title and description for known permission keys; returns false for unknown ones.
    public boolean resolveLabels() {
        // Uses the same key format as matchesKey, so the case labels must keep exactly one space.
        // Known keys overwrite any title and description already set. Unknown keys leave them
        // unchanged.
        switch (String.format("%s %s", getPermissionId(), getServiceId())) {
            // For example, permissionId "ADV" with serviceId "EMAL" formats to "ADV EMAL" and
            // takes the email title and description.
            case "ADV EMAL" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_email_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_email_permission_description));
                break;
            case "ADV SMMS" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_sms_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_sms_permission_description));
                break;
            case "ADV POST" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_post_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_post_permission_description));
                break;
            case "ADV TOUT" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_telephone_all_offers_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_telephone_all_offers_permission_description));
                break;
            // "NONE" here is a literal serviceId; a null serviceId formats as "GEO null", which
            // reaches default instead.
            case "GEO NONE" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_site_specific_deals_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_site_specific_deals_permission_description));
                break;
            case "DEV CDEV" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_traffic_data_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_traffic_data_permission_description));
                break;
            case "DEV PDEV" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_master_data_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_master_data_permission_description));
                break;
            case "PSH VAPP" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_push_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_push_permission_description));
                break;
            case "IPA NONE" :
                setTitle(StringUtils.getString(R.string.settings_marketing_permissions_ip_permission_title));
                setDescription(StringUtils.getString(R.string.settings_marketing_permissions_ip_permission_description));
                break;
            // Returns before any setter runs, so both labels keep whatever the JSON gave, possibly
            // null.
            default:
                return false;
        }
        // Reached only after one matching case has set both title and description.
        return true;
    }

    public boolean isEnabled() {
        // Only an exact "Y" counts as enabled; "y" or "yes" do not. permissionValue must not be
        // null.
        return getPermissionValue().equals("Y");
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }

    /**
     * Any value other than exactly "Y", such as "N", makes isEnabled return false.
     */
    public void setPermissionValue(String permissionValue) {
        this.permissionValue = permissionValue;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
