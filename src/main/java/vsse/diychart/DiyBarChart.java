/*
 * Lays out one BarView per BarEntry side by side with equal widths and applies the chart's XML
 * attributes to each. readAttributes runs once in the constructor; setData removes the old bars
 * and builds new ones from the stored settings. Each bar reports committed selections through a
 * ChartBarListener carrying its position, which forwards them to the listener set on the chart,
 * and getSelectedIndex and setBarIndex address bars by child position.
 */
package vsse.diychart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import chartmodel.BarEntry;
import chartmodel.BarValueChangedListener;

import de.vodafone.callyaflex.R;

public class DiyBarChart extends LinearLayout {

    private Bitmap topBitmap;
    private Bitmap bottomBitmap;

    private List<BarEntry> entries;

    private BarValueChangedListener valueChangedListener;

    private int barColor = resolveColor(android.R.color.black);
    private int highlightColor = resolveColor(android.R.color.black);

    private boolean showGrid = true;
    private boolean touchEnabled = true;
    private float barWidth;
    private String labelText;

    /**
     * labelText is saved and restored around the loop because createBarView overwrites it with
     * each non-empty entry label, so an entry without a label reuses the previous one: labels "A",
     * "", "B" with XML text "X" give overlays A, A, B, and labelText returns to X.
     */
    private void rebuildBars() {
        removeAllViews();

        if (entries == null) {
            return;
        }

        String xmlLabelText = labelText;
        for (int i = 0; i < entries.size(); i++) {
            addView(createBarView(entries.get(i), i), getDefaultParams());
        }
        labelText = xmlLabelText;
    }

    private int resolveColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * A BitmapDrawable's own bitmap is returned; other drawables are rendered at their intrinsic
     * size, so one reporting -1 for it makes createBitmap throw.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Same steps as drawableToBitmap, so a BitmapDrawable's bitmap is shared, not copied.
     */
    private Bitmap drawableToBitmapCopy(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * index is the bar's child position; returns -1 before any data was set, otherwise that bar's
     * committed segment index.
     */
    public int getSelectedIndex(int index) {
        if(getChildCount() == 0) {
            return -1;
        }
        BarView view = (BarView) getChildAt(index);
        return view.getSelectedIndex();
    }

    private View createBarView(BarEntry entry, final int index) {
        BarView barView = new BarView(getContext());
        // Each bar needs a distinct id for the framework to save and restore its selection; the id
        // is the position plus 55.
        barView.setId(index + 55);

        // These setters run before setEntry so setupPaints and recalculate pick up the colors,
        // stroke width and image sizes.
        barView.setAxisColor(barColor);
        barView.setStrokeColor(highlightColor);

        barView.setTopImage(topBitmap);
        barView.setBottomImage(bottomBitmap);
        barView.setShowGrid(showGrid);
        barView.setStrokeWidth(barWidth);
        barView.setTouchEnabled(touchEnabled);

        if(!TextUtils.isEmpty(entry.getLabel())) {
            labelText = entry.getLabel();
        }
        barView.setOverlayText(labelText);

        barView.setEntry(entry);
        barView.setValueListener(new ChartBarListener(index));

        return barView;
    }

    /**
     * Selects segment selectedBar of the bar at child position index and notifies the listener; an
     * out-of-range segment makes BarView throw IllegalArgumentException.
     */
    public void setBarIndex(int index, int selectedBar) {
        if(getChildCount() == 0) {
            return;
        }

        BarView view = (BarView) getChildAt(index);
        view.setCurrentIndex(selectedBar);
    }

    /**
     * Creates layout params for the nodes
     * <p>
     * set weights equally here
     */
    private LayoutParams getDefaultParams() {
        // Zero width with weight 1 splits the width equally among the bars.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        return params;
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DiyBarChart);

        try {
            // Unset attributes fall back to black colors, touch and grid on, and a stroke width of
            // 1 px, since getDimension returns pixels.
            barColor = typedArray.getColor(R.styleable.DiyBarChart_axisColor, resolveColor(android.R.color.black));
            highlightColor = typedArray.getColor(R.styleable.DiyBarChart_strokeColor, resolveColor(android.R.color.black));
            touchEnabled = typedArray.getBoolean(R.styleable.DiyBarChart_touchEnabled, true);

            Drawable topDrawable = typedArray.getDrawable(R.styleable.DiyBarChart_topImage);
            if(topDrawable != null) {
                topBitmap = drawableToBitmapCopy(topDrawable);
            }
            Drawable bottomDrawable = typedArray.getDrawable(R.styleable.DiyBarChart_bottomImage);
            if(bottomDrawable != null) {
                bottomBitmap = drawableToBitmap(bottomDrawable);
            }

            showGrid = typedArray.getBoolean(R.styleable.DiyBarChart_showGrid, true);
            barWidth = typedArray.getDimension(R.styleable.DiyBarChart_strokeWidth, 1);
            labelText = typedArray.getString(R.styleable.DiyBarChart_overlayText);

        } finally {
            // Recycled in finally so the TypedArray is released even when reading fails.
            typedArray.recycle();
        }
    }

    private void setUp(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        readAttributes(attrs);
    }

    /**
     * The only constructor takes attributes, as used by XML inflation; attrs may be null.
     */
    public DiyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(attrs);
    }

    public void setData(List<BarEntry> entries) {
        this.entries = entries;
        rebuildBars();
    }

    public void setOnBarValueChangedListener(BarValueChangedListener barValueChangedListener) {

        this.valueChangedListener = barValueChangedListener;
    }

    /**
     * Adds the bar's position to each callback; valueChangedListener is read at call time, so a
     * listener set after setData still receives events.
     */
    private class ChartBarListener implements OnBarSelectedListener {

        private int index;

        public ChartBarListener(int index) {
            this.index = index;
        }

        @Override
        public void onValueChanged(int selectedIndex, int newValue) {
            if (valueChangedListener != null) {
                valueChangedListener.onBarValueChanged(index, selectedIndex, newValue);
            }
        }
    }

}
