package app.typeface.model;

import android.graphics.Typeface;

/**
 * Upright or italic; the code is the Typeface style flag.
 */
public enum FontStyle {
    NORMAL(Typeface.NORMAL),
    ITALIC(Typeface.ITALIC);

    public final int code;

    FontStyle(int code) {
        this.code = code;
    }
}
