package app.catalog;

import com.elretec.Valencia.core.model.BaseModel;

import json.JsonProperty;

import localization.LocalizedText;

public class ProductLink extends BaseModel {

    @JsonProperty("id") private String id;
    /**
     * Only the url is per language; read the EN or DE entry from LocalizedLabel.
     */
    @JsonProperty("url") private LocalizedLabel url;
    @JsonProperty("name") private LocalizedText name;

    public LocalizedText getName() {
        return name;
    }

    public LocalizedLabel getUrl() {
        return url;
    }
}
