package app.typeface.lookup;

import android.graphics.Typeface;

/**
 * Finds the typeface of one family closest to a weight, width and italic flag.
 */
public interface TypefaceFinder {

    PositionedEntry findClosest(int weight, int width, boolean italic);

    /**
     * The style is a Typeface style; only its italic flag counts.
     */
    default PositionedEntry find(int weight, int width, int style) {
        return findClosest(weight, width, (style & Typeface.ITALIC) != 0);
    }
}
