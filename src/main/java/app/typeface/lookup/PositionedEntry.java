package app.typeface.lookup;

import android.graphics.Typeface;

/**
 * A typeface placed on the weight (x) and width (y) grid of its family; selected means italic.
 */
public interface PositionedEntry {

    Typeface getTypeface();

    int getX();

    int getY();

    boolean isSelected();

    default int getWeight() {
        return getX();
    }

    default int getWidth() {
        return getY();
    }

    default boolean isItalic() {
        return isSelected();
    }
}
