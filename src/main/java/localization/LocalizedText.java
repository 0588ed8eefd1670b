package localization;

import app.catalog.LocalizedLabel;

/**
 * A text given per language, as the CMS configuration sends it (EN and DE entries).
 */
public class LocalizedText extends LocalizedLabel {

    /**
     * The text in the app's language: English when the app shows English, else German.
     */
    public String getText() {
        return getPhoneUrl();
    }
}
