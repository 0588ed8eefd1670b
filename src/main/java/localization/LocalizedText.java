package localization;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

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
}
