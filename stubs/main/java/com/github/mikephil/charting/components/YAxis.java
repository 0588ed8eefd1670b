package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: the value axis, holder of the limit lines.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setDrawZeroLine(boolean enabled) {
    }
}
