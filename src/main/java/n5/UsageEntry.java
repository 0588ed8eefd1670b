package n5;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * A text in two lengths: the alternate one for tablets, the default one for phones.
 */
public class UsageEntry extends BaseModel {

    @SerializedName("defaultValue")
    private String defaultValue;

    @SerializedName("altValue")
    private String altValue;

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getAltValue() {
        return altValue;
    }
}
