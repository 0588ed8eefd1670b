package app.typeface.attrs;

import de.vodafone.callyaflex.R;

/**
 * The font attributes of the font views (res/values/attrs_core.xml) and their indexes.
 */
public final class StyleableAttrs {

    public static final int[] ATTRS = R.styleable.FontView;
    public static final int FONT_FAMILY = R.styleable.FontView_fontFamily;
    public static final int FONT_WEIGHT = R.styleable.FontView_fontWeight;
    public static final int FONT_WIDTH = R.styleable.FontView_fontWidth;
    public static final int TEXT_TRANSFORM = R.styleable.FontView_textTransform;

    private StyleableAttrs() {
    }
}
