package app.ui;

import de.vodafone.callyaflex.R;

/**
 * The attribute sets the top-up views read from their layouts, indexed as those views read them.
 */
public final class StyleableAttrs {

    /**
     * 1 icon, 2 right image, 4 title (0 background and 3 subtitle are not read).
     */
    public static final int[] baseItemView = R.styleable.baseItemView;

    /**
     * 0 item height, 1 item top margin, 2 space between items.
     */
    public static final int[] radioGroup = R.styleable.radioGroup;

    private StyleableAttrs() {
    }
}
