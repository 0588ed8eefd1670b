package nc;

import android.graphics.Typeface;

/**
 * The look of the big figure a bar shows (what is left): size and padding in px, its colour on the
 * filled part and on the track, and the typeface. A hidden symbol keeps its style but is not drawn.
 */
public class SymbolStyle {

    private final int size;
    private final int padding;
    private final int color;
    private final int trackColor;
    private final boolean bold;
    private final boolean underlined;
    private final Typeface typeface;
    private final boolean visible;

    public SymbolStyle(int size, int padding, int color, int trackColor, boolean bold, boolean underlined,
                       Typeface typeface) {
        this(size, padding, color, trackColor, bold, underlined, typeface, true);
    }

    public SymbolStyle(int size, int padding, int color, int trackColor, boolean bold, boolean underlined,
                       Typeface typeface, boolean visible) {
        this.size = size;
        this.padding = padding;
        this.color = color;
        this.trackColor = trackColor;
        this.bold = bold;
        this.underlined = underlined;
        this.typeface = typeface;
        this.visible = visible;
    }

    public int getSize() {
        return size;
    }

    public int getPadding() {
        return padding;
    }

    public int getColor() {
        return color;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public boolean isBold() {
        return bold;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isVisible() {
        return visible;
    }
}
