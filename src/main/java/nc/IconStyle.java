package nc;

import android.graphics.Bitmap;

/**
 * A badge on a bar: its image on a circle of the given colour, kept the given padding (px) from
 * the bar's edges.
 */
public class IconStyle {

    private final Bitmap icon;
    private final int color;
    private final float padding;

    public IconStyle(Bitmap icon, int color, float padding) {
        this.icon = icon;
        this.color = color;
        this.padding = padding;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }

    public float getPadding() {
        return padding;
    }
}
