package app.catalog;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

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
}
