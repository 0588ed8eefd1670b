package app.catalog;

import com.elretec.Valencia.core.model.BaseModel;

import json.JsonProperty;

public class LocalizedLabel extends BaseModel {

    /**
     * Only the uppercase keys EN and DE are mapped; other languages are not read.
     */
    @JsonProperty("EN") private String english;
    @JsonProperty("DE") private String german;

    public String getGerman() {
        return german;
    }

    public String getEnglish() {
        return english;
    }
}
