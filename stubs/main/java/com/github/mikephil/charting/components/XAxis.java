package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis: the labels under (or over) the bars.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
