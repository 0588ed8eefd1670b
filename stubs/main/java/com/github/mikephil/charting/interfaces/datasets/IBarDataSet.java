package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's IBarDataSet: what the chart reads of a set of bars.
 */
public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /**
     * The colour for a bar or a stack part, cycling through the set's colours.
     */
    int getColor(int index);

    boolean isHighlightEnabled();
}
