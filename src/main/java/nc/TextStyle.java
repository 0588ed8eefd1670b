package nc;

import android.graphics.Typeface;

/**
 * A text of the meter chart with its look: size in px, its colour on the filled part and on the
 * track, the padding above and below it, and the typeface.
 */
public class TextStyle {

    private final String text;
    private final int size;
    private final int color;
    private final int trackColor;
    private final int paddingTop;
    private final int paddingBottom;
    private final boolean bold;
    private final boolean underlined;
    private final Typeface typeface;

    public TextStyle(String text, int size, int color, int trackColor, int paddingTop, int paddingBottom,
                     boolean bold, boolean underlined, Typeface typeface) {
        this.text = text;
        this.size = size;
        this.color = color;
        this.trackColor = trackColor;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.bold = bold;
        this.underlined = underlined;
        this.typeface = typeface;
    }

    public String getText() {
        return text;
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public boolean isBold() {
        return bold;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Height in px the text takes with its paddings.
     */
    public int getHeight() {
        return paddingTop + size + paddingBottom;
    }
}
