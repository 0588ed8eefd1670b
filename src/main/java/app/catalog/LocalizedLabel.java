package app.catalog;

import com.elretec.Valencia.core.model.BaseModel;

import com.elretec.Valencia.core.app.BaseApplication;

import com.google.gson.annotations.SerializedName;

import util.DeviceTypeUtils;

public class LocalizedLabel extends BaseModel {

    /**
     * Only the uppercase keys EN and DE are mapped; other languages are not read.
     */
    @SerializedName("EN") private String english;
    @SerializedName("DE") private String german;

    public String getGerman() {
        return german;
    }

    public String getEnglish() {
        return english;
    }

    /**
     * The URL in the app's language: English when the app shows English, else German.
     */
    public String getPhoneUrl() {
        return "en".equals(DeviceTypeUtils.getLanguage(BaseApplication.getAppContext())) ? english : german;
    }

    /**
     * Tablets open the same page as phones.
     */
    public String getTabletUrl() {
        return getPhoneUrl();
    }
}
