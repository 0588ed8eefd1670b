package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's ColorTemplate: colours from "#rrggbb" texts.
 */
public final class ColorTemplate {

    private ColorTemplate() {
    }

    public static int rgb(String hex) {
        return Color.parseColor(hex);
    }
}
