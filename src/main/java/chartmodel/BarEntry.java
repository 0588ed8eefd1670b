package chartmodel;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.List;

/**
 * One bar of the DIY chart: its levels (values, bottom first), the level the customer has now
 * (reference index, -1 for none) and the one selected at first (default index), with its colours
 * and text sizes. Subclasses give the texts.
 */
public abstract class BarEntry {

    private final List<Integer> values;
    private final int referenceIndex;
    private final int defaultIndex;

    private int backgroundColor = Color.DKGRAY;
    private int fillColor = Color.LTGRAY;
    private int positiveColor = Color.GRAY;
    private int negativeColor = Color.GRAY;
    private int textColor = Color.WHITE;
    private int positiveLabelColor = Color.WHITE;
    private int negativeLabelColor = Color.WHITE;
    private int valueTextSize = 18;
    private int labelTextSize = 10;
    private Typeface typeface;

    public BarEntry(List<Integer> values, int referenceIndex, int defaultIndex) {
        this.values = values;
        this.referenceIndex = referenceIndex;
        this.defaultIndex = defaultIndex;
    }

    /**
     * The text of the level at index with the given value.
     */
    public abstract String formatValue(int index, int value);

    /**
     * The text on the reference level.
     */
    public abstract String getLabel();

    public List<Integer> getValues() {
        return values;
    }

    public boolean hasReferenceIndex() {
        return referenceIndex != -1;
    }

    public int getReferenceIndex() {
        return referenceIndex;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    /**
     * The bar up to the selected level.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * The bar above the selected level.
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Between the reference and a selection above it.
     */
    public int getPositiveColor() {
        return positiveColor;
    }

    public void setCurrentInBetweenColor(int color) {
        positiveColor = color;
    }

    /**
     * Between the reference and a selection under it.
     */
    public int getNegativeColor() {
        return negativeColor;
    }

    public void setCurrentOutsideColor(int color) {
        negativeColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setPrimaryTextColor(int color) {
        textColor = color;
    }

    /**
     * The reference label's colour while the selection is above it.
     */
    public int getPositiveLabelColor() {
        return positiveLabelColor;
    }

    public void setCurrentValueTextColor(int color) {
        positiveLabelColor = color;
    }

    /**
     * The reference label's colour while the selection is under it.
     */
    public int getNegativeLabelColor() {
        return negativeLabelColor;
    }

    public void setSecondaryTextColor(int color) {
        negativeLabelColor = color;
    }

    /**
     * Size (sp) of the selected level's text.
     */
    public int getValueTextSize() {
        return valueTextSize;
    }

    public void setPrimaryTextSize(int size) {
        valueTextSize = size;
    }

    /**
     * Size (sp) of the labels.
     */
    public int getLabelTextSize() {
        return labelTextSize;
    }

    public void setSecondaryTextSize(int size) {
        labelTextSize = size;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
