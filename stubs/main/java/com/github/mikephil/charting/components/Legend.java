package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend: only its switch is used; the stand-in chart draws no
 * legend.
 */
public class Legend extends ComponentBase {
}
