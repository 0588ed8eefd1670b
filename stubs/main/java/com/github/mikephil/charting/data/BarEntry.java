package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's BarEntry: one bar, plain (x, y) or stacked (x, values); a stacked
 * bar's y is the sum of its values.
 */
public class BarEntry extends Entry {

    private final float[] yVals;
    private float positiveSum;
    private float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        this(x, vals, null);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
        for (float value : vals) {
            if (value >= 0) {
                positiveSum += value;
            } else {
                negativeSum += -value;
            }
        }
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float value : vals) {
            sum += value;
        }
        return sum;
    }

    /**
     * The stacked values, or null for a plain bar.
     */
    public float[] getYVals() {
        return yVals;
    }

    public float getPositiveSum() {
        return yVals == null ? Math.max(getY(), 0f) : positiveSum;
    }

    /**
     * The sum of the negative values as a positive number.
     */
    public float getNegativeSum() {
        return yVals == null ? Math.max(-getY(), 0f) : negativeSum;
    }
}
