/*
 * Value drawing, highlight alpha and shadow colour are dropped here, while the library applies
 * them when it draws the set.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet: the bars of one set with their colours.
 */
public class BarDataSet implements IBarDataSet {

    private List<BarEntry> values;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private boolean highlightEnabled = true;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = values == null ? new ArrayList<BarEntry>() : values;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighLightAlpha(int alpha) {
    }

    public void setBarShadowColor(int color) {
    }
}
