package localization;

import com.elretec.Valencia.core.app.BaseApplication;
import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import util.DeviceTypeUtils;

/**
 * A text given per language, as the CMS configuration sends it (EN and DE entries).
 */
public class LocalizedText extends BaseModel {

    @SerializedName("EN") private String english;
    @SerializedName("DE") private String german;

    public String getGerman() {
        return german;
    }

    public String getEnglish() {
        return english;
    }

    /**
     * The text in the app's language: English when the app shows English, else German.
     */
    public String getText() {
        return "en".equals(DeviceTypeUtils.getLanguage(BaseApplication.getAppContext())) ? english : german;
    }
}
