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

import d2.d_2;
import d2.e_2;
import d2.f_2;
import d2.g_2;

import de.vodafone.callyaflex.R;

import e2.b_2;
import e2.c_2;

import app.tuple.LabelCount;

import listener.FilterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a BarChart with an error/empty view and a horizontal filter list. Selecting a filter
 * reduces every stacked bar to one component and one color.
 */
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

    private int[] barColors;
    private ArrayList<String> labels;
    private ArrayList<c_2> entries;
    /**
     * -1 means no filter. Otherwise it indexes both each entry's stacked values and barColors.
     */
    private int selectedFilter = -1;
    private int emptyStateColor;
    private boolean filterActive = false;
    private int averageLineColor;
    private AddonFilterAdapter filterAdapter;
    private g_2 leftAxis;
    private g_2 rightAxis;
    private f_2 xAxis;

    public UsageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * A null list returns false, so refreshChart takes the non-empty path. An empty list returns
     * true. Only values above zero count, so negatives are treated as zero.
     */
    private boolean allValuesZero(ArrayList<c_2> entries) {
        if(entries == null) {
            return false;
        }

        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).b() > 0) {
                return false;
            }
        }
        return true;
    }

    private ArrayList<c_2> buildSelectedEntries(ArrayList<c_2> entries) {
        ArrayList<c_2> selectedEntries = new ArrayList<>();
        c_2 entry;

        for (int i = 0; i < entries.size(); i++) {
            entry = entries.get(i);

            // If the index is outside this entry's stack, the entry is kept whole.
            if(selectedFilter < entry.l().length && selectedFilter >= 0) {
                float temp = entry.l()[selectedFilter];
                // The new entry keeps e() and only the selected value, e.g. stack {3, 5, 2} with
                // filter 1 becomes {5}.
                entry = new c_2(entry.e(), new float[]{temp});
            }

            selectedEntries.add(entry);
        }
        return selectedEntries;
    }

    private int[] buildSelectedColors(int[] colors) {
        ArrayList<Integer> selectedValues = new ArrayList<>();
        // Requires 0 <= selectedFilter < colors.length, otherwise this throws. The result always
        // holds exactly one color.
        selectedValues.add(colors[selectedFilter]);

        //convert to array
        int[] selectedColors = new int[selectedValues.size()];
        for (int i = 0; i < selectedValues.size(); i++) {
            selectedColors[i] = selectedValues.get(i);
        }
        return selectedColors;
    }

    private void initChart() {
        mChart.setDrawBarShadow(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setFitBars(true);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);

        Typeface typeFaceLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Light.ttf");

        xAxis = mChart.getXAxis();
        xAxis.T(f_2.a_2.BOTTOM);
        xAxis.H(false);
        xAxis.G(false);
        xAxis.j(typeFaceLight);
        xAxis.h(l2.a_2.b("#494949"));
        xAxis.K(l2.a_2.b("#B5B5B5"));
        xAxis.N(5, true);
        xAxis.J(1f);

        leftAxis = mChart.getAxisLeft();
        leftAxis.e0(g_2.b_2.OUTSIDE_CHART);
        leftAxis.d0(false);
        leftAxis.G(false);
        leftAxis.N(4, false);
        leftAxis.F(0f);
        leftAxis.j(typeFaceLight);
        leftAxis.h(l2.a_2.b("#B5B5B5"));
        leftAxis.L(1f);
        leftAxis.K(l2.a_2.b("#e0e0e0"));

        rightAxis = mChart.getAxisRight();
        rightAxis.g(false);

        mChart.getLegend().g(false);
    }

    /**
     * Stores the color in averageLineColor so refreshChart can redraw the line in the same color.
     */
    public void setAverageLine(float value, int color) {
        leftAxis.E();

        //set average line
        d_2 averageLine = new d_2(value);
        averageLineColor = color;
        averageLine.t(color);
        averageLine.u(1f);
        averageLine.g(true);
        averageLine.k(10f, 10f, 0f);
        averageLine.s(d_2.a_2.RIGHT_TOP);
        leftAxis.k(averageLine);
        leftAxis.I(true);

        mChart.invalidate();
    }

    public void setMarkerView(e_2 markerView) {
        mChart.setHighlightPerTapEnabled(true);
        mChart.setHighlightFullBarEnabled(true);
        mChart.setMarkerView(markerView);
        mChart.invalidate();
    }

    /**
     * Mean of each entry's b(), e.g. 2, 4, 6 gives 4. An empty list gives 0f/0f, which is NaN.
     */
    public float averageValue(ArrayList<c_2> entries) {
        float sum = 0;

        for (int i = 0; i < entries.size(); i++) {
            sum += entries.get(i).b();
        }

        return sum / entries.size();
    }

    public void configureXAxis(int labelCount) {
        if (xAxis != null) {
            mChart.setPinchZoom(false);
            mChart.setDoubleTapToZoomEnabled(false);

            Typeface typeFaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.ttf");

            xAxis.M(labelCount);
            xAxis.T(f_2.a_2.BOTTOM);
            xAxis.S(false);
            xAxis.H(false);
            xAxis.G(true);
            xAxis.j(typeFaceRegular);
            xAxis.h(l2.a_2.b("#969fad"));
            xAxis.i(13.5f);
            xAxis.J(1f);

            mChart.invalidate();
        }
    }

    public void hideAxes() {
        if (leftAxis != null) {
            leftAxis.H(false);
            leftAxis.d0(false);
            leftAxis.g(false);
            mChart.invalidate();
        }
    }

    /**
     * The first call builds the single data set. Later calls, while data exists, clear the filter
     * selection and go through refreshChart.
     */
    public void setData(ArrayList<String> labels, ArrayList<c_2> entries, int[] colors) {
        this.labels = labels;
        this.entries = entries;
        this.barColors = colors;

        if (mChart.getData() != null && ((e2.a_2)mChart.getData()).d() > 0) {
            // Deselect the selected filter if we get new data
            if (filterActive && filterAdapter != null) {
                filterAdapter.setSelectedPosition(-1);
            }

            refreshChart(entries, colors);
        } else {
            b_2 dataSet = new b_2(entries, "");
            dataSet.N(colors);
            dataSet.C(false);
            dataSet.a(true);
            dataSet.U(1);
            dataSet.R(0);

            ArrayList<i2.a_2> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            e2.a_2 chartData = new e2.a_2(dataSets);
            chartData.s(true);
            chartData.y(0.9f);

            mChart.setData(chartData);

            this.entries = entries;
            this.labels = labels;
            this.barColors = colors;
        }

        // Installed on every call, so an x formatter set before setData is replaced. This one does
        // not bounds-check the index. The fragment sets its own bounds-checked formatter
        // afterwards.
        mChart.getXAxis().O(new f2.a_2() {
            @Override
            public String a(float value, d2.a_2 axis) {
                return labels.get((int) value);
            }

            @Override
            public int b() {
                return 0;
            }
        });
        mChart.invalidate();
        mChart.f(800);
    }

    public void initView() {
        View rootView = FrameLayout.inflate(getContext(), R.layout.view_usage_chart, this);
        ButterKnife.bind(this, rootView);
        initChart();
    }

    /**
     * Acts only while a filter is active. It deselects the filter in the adapter and redraws the
     * full entries and colors.
     */
    public void refresh() {
        if (filterActive && filterAdapter != null) {
            filterAdapter.setSelectedPosition(-1);
            refreshChart(entries, barColors);
        }
    }

    /**
     * The position picks both the bar color and the stack component. Deselecting restores the
     * unfiltered entries and colors.
     */
    @Override
    public void onFilterSelected(View child, int position, boolean isSelected) {
        if (isSelected) {
            filterActive = true;
            selectedFilter = position;

            if (buildSelectedColors(barColors) != null) {
                int[] selectedColors = buildSelectedColors(barColors);
                ArrayList<c_2> selectedEntries = buildSelectedEntries(entries);

                refreshChart(selectedEntries, selectedColors);
            }
        } else {
            filterActive = false;
            selectedFilter = -1;
            refreshChart(entries, barColors);
        }
    }

    /**
     * Needs setData to have run first, since it changes the chart's existing bar data.
     */
    public void setBarWidth(float barWidth) {
        if (mChart != null) {
            mChart.getBarData().y(barWidth);
        }
    }

    public void setUsageTypes(List<LabelCount> usageTypes, String activeTabTitle) {
        filterView.setVisibility(VISIBLE);
        usageTypeText.setText(activeTabTitle);

        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // The adapter is created only once. Later calls reuse it, and their usageTypes list is not
        // passed to it.
        if (filterAdapter == null) {
            filterAdapter = new AddonFilterAdapter(getContext(), usageTypes);
        }

        filterList.setAdapter(filterAdapter);
        filterAdapter.j();
        filterAdapter.setListener(this);
    }

    public void setEmptyStateText(String errorMessage, int textColor) {
        mErrorText.setText(errorMessage);
        mErrorText.setTextColor(getResources().getColor(textColor));
    }

    public void setLeftAxisValueFormatter(f2.a_2 formatter) {
        leftAxis.O(formatter);
    }

    public void setXAxisValueFormatter(f2.a_2 formatter) {
        xAxis.O(formatter);
    }

    public void setValueFormatter(f2.e_2 formatter) {
        if (mChart != null) {
            Typeface typeFaceRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.ttf");
            mChart.setDrawValueAboveBar(false);
            mChart.getBarData().r(true);
            mChart.getBarData().u(Color.WHITE);
            mChart.getBarData().t(formatter);
            mChart.getBarData().w(typeFaceRegular);
            mChart.getBarData().v(11.5f);
            mChart.invalidate();
        }
    }

    public void setViewport(float left, float top, float range, float scale) {
        mChart.u(left, top, range, scale);
    }

    /**
     * Without an adapter, only the chart and error view visibility changes, and the method returns
     * before j().
     */
    public void setErrorVisible(boolean isVisible) {
        if (isVisible) {
            mChart.setVisibility(GONE);
            mErrorView.setVisibility(VISIBLE);
            if(filterAdapter == null) return;
            filterAdapter.setDisabled(true);
        } else {
            mChart.setVisibility(VISIBLE);
            mErrorView.setVisibility(GONE);
            if(filterAdapter == null) return;
            filterAdapter.setDisabled(false);
        }
        filterAdapter.j();
    }

    public void showEmptyFilterState(boolean showEmptyFilterState) {
        if (showEmptyFilterState) {
            mChart.setVisibility(GONE);
            mErrorView.setVisibility(VISIBLE);
            setEmptyStateText(getResources().getString(R.string.usage_history_filters_empty_state_text), emptyStateColor);
        } else {
            mChart.setVisibility(VISIBLE);
            mErrorView.setVisibility(GONE);
        }
    }

    /**
     * When every value is zero, only the empty state is shown and the chart data is left as it
     * was. Otherwise data set 0 is updated in place. If no data exists yet, nothing is drawn.
     */
    public void refreshChart(ArrayList<c_2> entries, int[] barColors) {
        if (allValuesZero(entries)) {
            showEmptyFilterState(true);
        }   else {
            showEmptyFilterState(false);

            if (mChart.getData() != null && ((e2.a_2) mChart.getData()).d() > 0) {
                b_2 barDataSet = (b_2) ((e2.a_2) mChart.getData()).c(0);
                barDataSet.P(entries);
                barDataSet.N(barColors);

                // The average line is rebuilt from the entries being shown, so with a filter it
                // follows the filtered values, e.g. {5, 3} puts it at 4.
                if (!mChart.getAxisLeft().u().isEmpty()) {
                    mChart.getAxisLeft().E();
                    setAverageLine(averageValue(entries), averageLineColor);
                }

                mChart.n(null);

                ((e2.a_2) mChart.getData()).q();
                mChart.getBarData().q();
                mChart.t();
                mChart.invalidate();
                mChart.f(800);
            }
        }
    }

    public void setChartClickable(boolean isClickable) {
        mChart.setHighlightPerTapEnabled(isClickable);
        mChart.setHighlightFullBarEnabled(isClickable);
    }

    public void setXAxisCount(int count) {
        if (xAxis != null) {
            xAxis.N(count, true);
        }
    }

    /**
     * Used only by showEmptyFilterState.
     */
    public void setEmptyStateTextColor(int emptyStateColor) {
        this.emptyStateColor = emptyStateColor;
    }
}
