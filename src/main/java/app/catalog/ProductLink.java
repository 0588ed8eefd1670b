/*
 * Gson model for a product link: an id, a URL held as a LocalizedLabel that picks English or
 * German by the app language, and a localized name.
 */
package app.catalog;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import localization.LocalizedText;

public class ProductLink extends BaseModel {

    @SerializedName("id") private String id;
    @SerializedName("url") private LocalizedLabel url;
    @SerializedName("name") private LocalizedText name;

    public LocalizedText getName() {
        return name;
    }

    public LocalizedLabel getUrl() {
        return url;
    }
}
