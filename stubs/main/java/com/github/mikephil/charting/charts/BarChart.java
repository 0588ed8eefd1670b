/*
 * Bars are placed by the left axis range only, and the legend, y-axis labels, grid lines, bar
 * values and a highlight shade over the selected bar are never drawn, although the library's chart
 * draws all of them; the right axis has no effect here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Stand-in for MPAndroidChart's BarChart (the chart library is not served by any registry). It
 * keeps the data, axes, limit lines and marker the app hands to it and draws them plainly: the
 * bars (stacked parts in their colours), the limit lines, the x labels, and the marker over a
 * tapped bar. No zoom, scaling or animation.
 */
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView markerView;
    private Highlight highlight;
    private BarEntry highlightedEntry;
    private boolean highlightPerTap = true;
    private final float[] extraOffsets = new float[4];

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlightValues(null);
        notifyDataSetChanged();
    }

    /**
     * Recomputes the data's range and redraws.
     */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The real chart's description, look and zoom settings: the stand-in has none of them.
     */
    public void setDescription(String description) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    /**
     * Space (dp) kept free on each side of the bars.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    /**
     * The stand-in draws the end state at once.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /**
     * Ignored: a tap here always selects the whole bar, while the library, with this off, selects
     * only the stacked part that was touched.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    /**
     * Selects the bars of the given highlights (only the first one counts here); null clears the
     * selection. The marker is refreshed with the selected bar.
     */
    public void highlightValues(Highlight[] highlights) {
        highlight = null;
        highlightedEntry = null;
        if (highlights != null && highlights.length > 0 && data != null) {
            Highlight h = highlights[0];
            BarEntry entry = findEntry(h.getDataSetIndex(), h.getX());
            if (entry != null) {
                highlight = h;
                highlightedEntry = entry;
                if (markerView != null) {
                    markerView.refreshContent(entry, h);
                }
            }
        }
        invalidate();
    }

    private BarEntry findEntry(int dataSetIndex, float x) {
        if (dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()) {
            return null;
        }
        IBarDataSet set = data.getDataSetByIndex(dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e != null && e.getX() == x) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || data == null || !data.isHighlightEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight touched = highlightAt(event.getX());
            if (touched == null || (highlight != null && highlight.getX() == touched.getX())) {
                highlightValues(null);
            } else {
                highlightValues(new Highlight[]{touched});
            }
            performClick();
        }
        return true;
    }

    /**
     * The bar of the first data set nearest to the touched x position.
     */
    private Highlight highlightAt(float touchX) {
        // Only the first set is searched and the highlight always names set 0, while the library
        // picks the touched bar across all sets.
        if (data.getDataSetCount() == 0 || !data.getDataSetByIndex(0).isHighlightEnabled()) {
            return null;
        }
        IBarDataSet set = data.getDataSetByIndex(0);
        BarEntry nearest = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (e != null && (nearest == null || Math.abs(toPixelX(e.getX()) - touchX) < Math.abs(toPixelX(nearest.getX()) - touchX))) {
                nearest = e;
            }
        }
        return nearest == null ? null : new Highlight(nearest.getX(), nearest.getY(), 0);
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float contentLeft() {
        return getPaddingLeft() + extraOffsets[0] * density();
    }

    private float contentRight() {
        return getWidth() - getPaddingRight() - extraOffsets[2] * density();
    }

    private float contentTop() {
        return getPaddingTop() + extraOffsets[1] * density();
    }

    private float contentBottom() {
        float labels = xAxis.isEnabled() ? xAxis.getTextSize() * density() * 1.6f : 0f;
        return getHeight() - getPaddingBottom() - extraOffsets[3] * density() - labels;
    }

    private float toPixelX(float x) {
        float min = data.getXMin() - data.getBarWidth() / 2f - 0.5f;
        float max = data.getXMax() + data.getBarWidth() / 2f + 0.5f;
        return contentLeft() + (x - min) / (max - min) * (contentRight() - contentLeft());
    }

    private float toPixelY(float y) {
        float min = Math.min(0f, data.getYMin());
        if (!Float.isNaN(axisLeft.getAxisMinValue())) {
            min = Math.min(min, axisLeft.getAxisMinValue());
        }
        float max = data.getYMax();
        for (LimitLine line : axisLeft.getLimitLines()) {
            max = Math.max(max, line.getLimit());
        }
        if (max <= min) {
            max = min + 1f;
        }
        return contentBottom() - (y - min) / (max - min) * (contentBottom() - contentTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e == null) {
                    continue;
                }
                float left = toPixelX(e.getX() - half);
                float right = toPixelX(e.getX() + half);
                float[] vals = e.getYVals();
                if (vals == null) {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(left, toPixelY(Math.max(e.getY(), 0f)), right, toPixelY(Math.min(e.getY(), 0f)), paint);
                } else {
                    float pos = 0f;
                    float neg = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        paint.setColor(set.getColor(k));
                        if (vals[k] >= 0) {
                            canvas.drawRect(left, toPixelY(pos + vals[k]), right, toPixelY(pos), paint);
                            pos += vals[k];
                        } else {
                            canvas.drawRect(left, toPixelY(neg), right, toPixelY(neg + vals[k]), paint);
                            neg += vals[k];
                        }
                    }
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : axisLeft.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density());
            float[] dash = line.getDash();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            float y = toPixelY(line.getLimit());
            canvas.drawLine(contentLeft(), y, contentRight(), y, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        if (xAxis.isEnabled() && data.getDataSetCount() > 0) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * density());
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextAlign(Paint.Align.CENTER);
            IBarDataSet set = data.getDataSetByIndex(0);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e != null) {
                    // Labels go under each bar of the first set and always at the bottom, whatever
                    // position was set; the library spaces them by its own label count and honours
                    // the axis position.
                    canvas.drawText(xAxis.getFormattedLabel(e.getX()), toPixelX(e.getX()), getHeight() - getPaddingBottom() - paint.descent(), paint);
                }
            }
        }
        if (markerView != null && highlightedEntry != null) {
            markerView.draw(canvas, toPixelX(highlightedEntry.getX()), toPixelY(highlightedEntry.getPositiveSum()));
        }
    }
}
