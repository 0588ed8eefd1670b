package app.typeface.attrs;

import de.vodafone.callyaflex.R;

/**
 * View tag keys under which the font views keep the resolved font.
 */
public final class TextTagKeys {

    public static final int ITALIC = R.id.font_tag_italic;
    public static final int WEIGHT = R.id.font_tag_weight;
    public static final int WIDTH = R.id.font_tag_width;
    public static final int ENTRY = R.id.font_tag_entry;

    private TextTagKeys() {
    }
}
