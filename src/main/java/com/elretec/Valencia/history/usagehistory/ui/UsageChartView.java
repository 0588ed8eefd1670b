/*
 * Wraps an MPAndroidChart BarChart with an error view and a horizontal filter list, and draws one
 * stacked bar data set whose bars can be narrowed to a single stack segment. The constructor
 * inflates the layout, binds the views and applies fixed chart styling. setData then stores
 * labels, entries and colours and either creates the data set or refreshes it. Filter taps reach
 * onFilterChanged, which keeps only the chosen stack value and colour of each bar and redraws
 * through refreshChart; deselecting or refresh restores the stored data. refreshChart swaps in the
 * error view when every bar is zero and recomputes an existing average line.
 */
package com.elretec.Valencia.history.usagehistory.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AddonFilterAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import de.vodafone.callyaflex.R;

import app.tuple.LabelCount;

import listener.FilterListener;

import java.util.ArrayList;
import java.util.List;

public class UsageChartView extends FrameLayout implements FilterListener {

    @Bind(R.id.chart)
    BarChart mChart;

    @Bind(R.id.error_textView)
    TextView mErrorText;

    @Bind(R.id.error_view)
    View mErrorView;

    @Bind(R.id.offer_pop_up)
    CardView mOfferPopup;

    @Bind(R.id.pop_up_text_description)
    TextView mOfferPopupDescription;

    @Bind(R.id.pop_up_button_offer_details)
    TextView mOfferPopupOfferDetails;

    @Bind(R.id.pop_up_button_dismiss)
    TextView mOfferPopupDismiss;

    @Bind(R.id.filter_view)
    View filterView;

    @Bind(R.id.filter_list)
    RecyclerView filterList;

    @Bind(R.id.usage_type)
    TextView usageTypeText;

    /**
     * barColors, labels and entries hold the last full data from setData. Filtered views are built
     * from them, and only setData assigns them.
     */
    private int[] barColors;
    private ArrayList<String> labels;
    private ArrayList<BarEntry> entries;
    /**
     * -1 means no filter; otherwise it is the index into each entry's stack values and into
     * barColors.
     */
    private int selectedFilter = -1;
    /**
     * Colour resource id for the all-zero filter text; it stays 0 until setEmptyStateTextColor is
     * called.
     */
    private int emptyStateColor;
    private boolean filterActive = false;
    /**
     * Kept from setAverageLine so refreshChart can redraw the line in the same colour.
     */
    private int averageLineColor;
    private AddonFilterAdapter filterAdapter;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    public UsageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Null gives false and an empty list gives true. getY() of a stacked entry is its stack sum,
     * so bars of 0 and 0 give true, while 0 and 3 give false.
     */
    private boolean allValuesZero(ArrayList<BarEntry> entries) {
        if(entries == null) {
            return false;
        }

        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getY() > 0) {
                return false;
            }
        }
        return true;
    }

    private ArrayList<BarEntry> buildSelectedEntries(ArrayList<BarEntry> entries) {
        ArrayList<BarEntry> selectedEntries = new ArrayList<>();
        BarEntry entry;

        for (int i = 0; i < entries.size(); i++) {
            entry = entries.get(i);

            // Entries whose stack is too short, and every entry when selectedFilter is -1, are
            // added unchanged; e.g. filter 2 keeps {4, 1} as it is.
            if(selectedFilter < entry.getYVals().length && selectedFilter >= 0) {
                float temp = entry.getYVals()[selectedFilter];
                // The new entry keeps getX() and only the selected value, e.g. stack {3, 5, 2} with
                // filter 1 becomes {5}.
                entry = new BarEntry(entry.getX(), new float[]{temp});
            }

            selectedEntries.add(entry);
        }
        return selectedEntries;
    }

    /**
     * Returns one colour, e.g. colours {a, b, c} with filter 1 give {b}, matching the single value
     * buildSelectedEntries keeps per bar. selectedFilter must be a valid index into colors.
     */
    private int[] buildSelectedColors(int[] colors) {
        ArrayList<Integer> selectedValues = new ArrayList<>();
        selectedValues.add(colors[selectedFilter]);

        //convert to array
        int[] selectedColors = new int[selectedValues.size()];
        for (int i = 0; i < selectedValues.size(); i++) {
            selectedColors[i] = selectedValues.get(i);
        }
        return selectedColors;
    }

    /**
     * Runs from initView after binding and caches the three axes in fields that the setters below
     * use.
     */
    private void initChart() {
        mChart.setDrawBarShadow(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setFitBars(true);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);

        // createFromAsset throws if this font file is missing from the app's assets.
        Typeface typeFaceLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Light.ttf");

        xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTypeface(typeFaceLight);
        xAxis.setTextColor(ColorTemplate.rgb("#494949"));
        xAxis.setGridColor(ColorTemplate.rgb("#B5B5B5"));
        // Forces exactly five x labels until configureXAxis or setXAxisCount changes the count;
        // granularity 1 keeps labels on whole indexes.
        xAxis.setLabelCount(5, true);
        xAxis.setGranularity(1f);

        leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setLabelCount(4, false);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTypeface(typeFaceLight);
        leftAxis.setTextColor(ColorTemplate.rgb("#B5B5B5"));
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(ColorTemplate.rgb("#e0e0e0"));

        rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.getLegend().setEnabled(false);
    }

    public void setAverageLine(float value, int color) {
        // Removing first keeps at most one limit line, which refreshChart checks for before
        // recomputing the average.
        leftAxis.removeAllLimitLines();

        //set average line
        LimitLine averageLine = new LimitLine(value);
        averageLineColor = color;
        averageLine.setLineColor(color);
        averageLine.setLineWidth(1f);
        averageLine.setEnabled(true);
        averageLine.enableDashedLine(10f, 10f, 0f);
        averageLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        leftAxis.addLimitLine(averageLine);
        leftAxis.setDrawLimitLinesBehindData(true);

        mChart.invalidate();
    }

    public void setMarkerView(MarkerView markerView) {
        // Tap highlighting must be on for the marker to appear; full-bar highlighting marks the
        // whole stack rather than one segment.
        mChart.setHighlightPerTapEnabled(true);
        mChart.setHighlightFullBarEnabled(true);
        mChart.setMarkerView(markerView);
        mChart.invalidate();
    }

    /**
     * Mean of each entry's getY(), e.g. 2, 4, 6 gives 4. An empty list gives 0f/0f, which is NaN.
     */
    public float averageValue(ArrayList<BarEntry> entries) {
        float sum = 0;

        for (int i = 0; i < entries.size(); i++) {
            sum += entries.get(i).getY();
        }

        return sum / entries.size();
    }

    public void configureXAxis(int labelCount) {
        if (xAxis != null) {
            mChart.setPinchZoom(false);
            mChart.setDoubleTapToZoomEnabled(false);

            Typeface typeFaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.ttf");

            // Unforced count from the caller, e.g. 12 labels ask for 12, replacing the forced five
            // from initChart.
            xAxis.setLabelCount(labelCount);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAvoidFirstLastClipping(false);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTypeface(typeFaceRegular);
            xAxis.setTextColor(ColorTemplate.rgb("#969fad"));
            xAxis.setTextSize(13.5f);
            xAxis.setGranularity(1f);

            mChart.invalidate();
        }
    }

    public void hideAxes() {
        if (leftAxis != null) {
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawZeroLine(false);
            leftAxis.setEnabled(false);
            mChart.invalidate();
        }
    }

    public void setData(ArrayList<String> labels, ArrayList<BarEntry> entries, int[] colors) {
        this.labels = labels;
        this.entries = entries;
        this.barColors = colors;

        // A chart that already has a data set is updated in place through refreshChart, which also
        // shows the empty state when every bar is zero; the first call builds the data set
        // instead.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            // Deselect the selected filter if we get new data
            if (filterActive && filterAdapter != null) {
                // Only the adapter's highlighted item is cleared; selectedFilter and filterActive
                // keep their values.
                filterAdapter.setSelectedPosition(-1);
            }

            refreshChart(entries, colors);
        } else {
            BarDataSet dataSet = new BarDataSet(entries, "");
            dataSet.setColors(colors);
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(true);
            // Highlight alpha runs from 0 to 255, so 1 leaves a tapped bar looking almost
            // unchanged while its marker shows.
            dataSet.setHighLightAlpha(1);
            dataSet.setBarShadowColor(0);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            BarData chartData = new BarData(dataSets);
            chartData.setHighlightEnabled(true);
            chartData.setBarWidth(0.9f);

            mChart.setData(chartData);

            this.entries = entries;
            this.labels = labels;
            this.barColors = colors;
        }

        // Maps each x position to a label, e.g. 3.0 to the fourth; a later setXAxisValueFormatter
        // call replaces it.
        mChart.getXAxis().setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return labels.get((int) value);
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        mChart.invalidate();
        mChart.animateY(800);
    }

    public void initView() {
        // Inflating with this as root attaches the layout's children to the FrameLayout; binding
        // must come before initChart, which uses mChart.
        View rootView = FrameLayout.inflate(getContext(), R.layout.view_usage_chart, this);
        ButterKnife.bind(this, rootView);
        initChart();
    }

    public void refresh() {
        // Acts only while a filter is selected. It clears the adapter selection and redraws the
        // stored full data, while filterActive and selectedFilter keep their values.
        if (filterActive && filterAdapter != null) {
            filterAdapter.setSelectedPosition(-1);
            refreshChart(entries, barColors);
        }
    }

    @Override
    public void onFilterChanged(View child, int position, boolean isSelected) {
        // Selecting position p draws only stack value p of each bar, in colour p; deselecting
        // resets selectedFilter to -1 and redraws the stored data.
        if (isSelected) {
            filterActive = true;
            selectedFilter = position;

            if (buildSelectedColors(barColors) != null) {
                int[] selectedColors = buildSelectedColors(barColors);
                ArrayList<BarEntry> selectedEntries = buildSelectedEntries(entries);

                refreshChart(selectedEntries, selectedColors);
            }
        } else {
            filterActive = false;
            selectedFilter = -1;
            refreshChart(entries, barColors);
        }
    }

    public void setBarWidth(float barWidth) {
        if (mChart != null) {
            // getBarData() is null until the first setData, so this needs setData first.
            mChart.getBarData().setBarWidth(barWidth);
        }
    }

    public void setUsageTypes(List<LabelCount> usageTypes, String activeTabTitle) {
        filterView.setVisibility(VISIBLE);
        usageTypeText.setText(activeTabTitle);

        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // The adapter is built from the first list only; later calls re-attach and refresh that
        // same adapter.
        if (filterAdapter == null) {
            filterAdapter = new AddonFilterAdapter(getContext(), usageTypes);
        }

        filterList.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
        filterAdapter.setListener(this);
    }

    public void setEmptyStateText(String errorMessage, int textColor) {
        mErrorText.setText(errorMessage);
        // textColor is a colour resource id resolved here, not an ARGB value.
        mErrorText.setTextColor(getResources().getColor(textColor));
    }

    public void setLeftAxisValueFormatter(AxisValueFormatter formatter) {
        leftAxis.setValueFormatter(formatter);
    }

    public void setXAxisValueFormatter(AxisValueFormatter formatter) {
        xAxis.setValueFormatter(formatter);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        if (mChart != null) {
            Typeface typeFaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.ttf");
            mChart.setDrawValueAboveBar(false);
            mChart.getBarData().setDrawValues(true);
            mChart.getBarData().setValueTextColor(Color.WHITE);
            mChart.getBarData().setValueFormatter(formatter);
            mChart.getBarData().setValueTypeface(typeFaceRegular);
            mChart.getBarData().setValueTextSize(11.5f);
            mChart.invalidate();
        }
    }

    public void setViewport(float left, float top, float range, float scale) {
        // The four values reach setExtraOffsets as left, top, right and bottom, so the fragment's
        // (0, 0, 14, 10) adds 14 on the right and 10 at the bottom.
        mChart.setExtraOffsets(left, top, range, scale);
    }

    /**
     * Without an adapter, only the chart and error view visibility changes, and the method returns
     * before notifyDataSetChanged().
     */
    public void setErrorVisible(boolean isVisible) {
        if (isVisible) {
            mChart.setVisibility(GONE);
            mErrorView.setVisibility(VISIBLE);
            if(filterAdapter == null) return;
            // Filters are disabled while the error view covers the chart and re-enabled when it
            // hides.
            filterAdapter.setDisabled(true);
        } else {
            mChart.setVisibility(VISIBLE);
            mErrorView.setVisibility(GONE);
            if(filterAdapter == null) return;
            filterAdapter.setDisabled(false);
        }
        filterAdapter.notifyDataSetChanged();
    }

    public void showEmptyFilterState(boolean showEmptyFilterState) {
        if (showEmptyFilterState) {
            mChart.setVisibility(GONE);
            mErrorView.setVisibility(VISIBLE);
            // Needs setEmptyStateTextColor to have stored a colour resource id first.
            setEmptyStateText(getResources().getString(R.string.usage_history_filters_empty_state_text), emptyStateColor);
        } else {
            mChart.setVisibility(VISIBLE);
            mErrorView.setVisibility(GONE);
        }
    }

    public void refreshChart(ArrayList<BarEntry> entries, int[] barColors) {
        // When every bar is zero, only the empty state changes; the data set keeps its previous
        // values.
        if (allValuesZero(entries)) {
            showEmptyFilterState(true);
        }   else {
            showEmptyFilterState(false);

            // Before the first setData there is no data set, so the empty state is cleared but
            // nothing is drawn.
            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                BarDataSet barDataSet = (BarDataSet) mChart.getData().getDataSetByIndex(0);
                barDataSet.setValues(entries);
                barDataSet.setColors(barColors);

                // The average is recomputed only if a line was added; e.g. shown values 5, 3 and 1
                // move it to 3, replacing the value first given to setAverageLine.
                if (!mChart.getAxisLeft().getLimitLines().isEmpty()) {
                    mChart.getAxisLeft().removeAllLimitLines();
                    setAverageLine(averageValue(entries), averageLineColor);
                }

                // Clears any highlight so the marker does not point at a bar whose value just
                // changed.
                mChart.highlightValues(null);

                // These calls recalculate the data's min and max so the axis range fits the new
                // values before the redraw.
                mChart.getData().notifyDataChanged();
                mChart.getBarData().notifyDataChanged();
                mChart.notifyDataSetChanged();
                mChart.invalidate();
                mChart.animateY(800);
            }
        }
    }

    /**
     * Turning highlighting off also stops markers from appearing on tap.
     */
    public void setChartClickable(boolean isClickable) {
        mChart.setHighlightPerTapEnabled(isClickable);
        mChart.setHighlightFullBarEnabled(isClickable);
    }

    public void setXAxisCount(int count) {
        if (xAxis != null) {
            // Forces exactly count labels, unlike configureXAxis.
            xAxis.setLabelCount(count, true);
        }
    }

    /**
     * Only stored here; showEmptyFilterState reads it.
     */
    public void setEmptyStateTextColor(int emptyStateColor) {
        this.emptyStateColor = emptyStateColor;
    }
}
