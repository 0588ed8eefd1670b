/*
 * Pairs a Typeface with a grid position and a selection flag. ClosestTypefaceFinder reads it
 * through the PositionedEntry getters, and withParent attaches a finder and returns the same
 * object so it can be chained.
 */
package typeface;

import android.graphics.Typeface;

import app.typeface.lookup.PositionedEntry;
import app.typeface.lookup.TypefaceFinder;

public class PositionedTypeface implements PositionedEntry {

    private TypefaceFinder parent;

    private Typeface typeface;
    private int x;
    private int y;
    private boolean selected;

    /**
     * Stores the arguments as given, with no check of the typeface or the coordinates.
     */
    public PositionedTypeface(Typeface typeface, int x, int y, boolean selected){

        this.parent = this.parent;

        this.typeface = typeface;
        this.x = x;
        this.y = y;
        this.selected = selected;

    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getX() {
        return x;
    }

    /**
     * Changes this instance and returns it, not a copy, so every holder of the reference sees the
     * new parent.
     */
    public PositionedEntry withParent(TypefaceFinder parent) {

        this.parent = parent;
        return this;
    }
}
