package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's ValueFormatter: turns a bar's value into the text drawn on it.
 */
public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
