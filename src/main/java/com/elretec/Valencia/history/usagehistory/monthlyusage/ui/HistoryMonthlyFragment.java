/*
 * Shows a monthly usage history as two bar charts, one for data and one for units, in a fragment
 * backed by a UsageChartPresenter. newInstance puts the UsageHistory in the arguments, and
 * onActivityCreated reads it back and hands it to the presenter's loadUsage. The MonthlyUsageView
 * methods then fill each chart with labels, stacked entries, colours, an average line, axis
 * formatters and a marker. The chart fields are set by the matching ViewBinder, so every chart
 * call needs the view bound first.
 */
package com.elretec.Valencia.history.usagehistory.monthlyusage.ui;

import android.content.Context;
import android.os.Bundle;

import app.base.ui.CommonBaseFragment;

import butterknife.Bind;

import com.elretec.Valencia.history.usagehistory.ui.UsageChartView;

import androidx.fragment.app.Fragment;

import de.vodafone.callyaflex.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import app.tuple.LabelCount;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.marker.DurationMarkerView;

import app.marker.PriceMarkerView;

import usagedata.UsageHistory;

import app.usage.chart.UsageChartPresenter;

import app.usage.chart.UsageChartPresenterImpl;

import util.AmountFormatter;

import app.bookings.MonthlyUsageView;

public class HistoryMonthlyFragment extends CommonBaseFragment<UsageChartPresenter> implements MonthlyUsageView {

    public static String USAGE_MODEL_KEY = "usageModel";

    /**
     * Package-private so the ViewBinder can assign it; it is null before bind and after unbind.
     */
    @Bind(R.id.monthly_usage_data_chart)
    UsageChartView mDataChart;

    @Bind(R.id.monthly_usage_units_chart)
    UsageChartView mUnitsChart;

    /**
     * The UsageHistory travels in the arguments Bundle under USAGE_MODEL_KEY, so it must be
     * Serializable. onActivityCreated reads it back with the same key.
     */
    public static Fragment newInstance(UsageHistory usage) {
        Bundle args = new Bundle();
        args.putSerializable(USAGE_MODEL_KEY, usage);

        Fragment fragment = new HistoryMonthlyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_history_monthly;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both null checks mean a fragment built without newInstance shows its layout but loads no
        // chart data.
        if (getArguments() != null) {
            UsageHistory mUsageModel = (UsageHistory) getArguments().getSerializable(USAGE_MODEL_KEY);
            if (mUsageModel != null) {
                getPresenter().loadUsage(mUsageModel);
            }
        }
    }

    /**
     * Does nothing unless both charts are bound; each chart's refresh only acts while a filter is
     * selected, clearing that selection and redrawing the full data.
     */
    public void releaseCharts(Context context) {
        if (mDataChart != null && mUnitsChart != null) {
            mDataChart.refresh();
            mUnitsChart.refresh();
        }
    }

    @Override
    public UsageChartPresenter createPresenter() {
        return new UsageChartPresenterImpl();
    }

    @Override
    public void showDataChart(ArrayList<String> labels, ArrayList<BarEntry> entries, int[] colors) {
        // setData must run first because it creates the BarData that setBarWidth then resizes from
        // 0.9 to 0.5. It also installs an index formatter that the one below replaces.
        mDataChart.setData(labels, entries, colors);
        // The line starts at the presenter's primary total; a later refreshChart moves it to the
        // mean of the bars then shown.
        mDataChart.setAverageLine(getPresenter().getPrimaryTotal(), ColorTemplate.rgb("#ff9b6b"));
        mDataChart.setBarWidth(0.5f);
        mDataChart.setXAxisValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // "value" represents the position of the label on the axis (x or y)
                if (value >= 0 && value < labels.size()) {
                    // The cast truncates, so with 5 labels 2.7 maps to labels.get(2), while -1 or
                    // 5 fall through to an empty label.
                    return labels.get((int) value);
                }
                return "";
            }

            /** this is only needed if numbers are returned, else return 0 */
            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        mDataChart.setMarkerView(new PriceMarkerView(getContext(), R.layout.custom_marker_view));
        mDataChart.setLeftAxisValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values of 1024 and above go through AmountFormatter.toGigabytes with one
                // decimal, 0 prints as plain 0, and anything else is rounded to whole MB, e.g.
                // 512.7 becomes 513 MB.
                if (value >= 1024) {
                    return new DecimalFormat("#.# GB").format(AmountFormatter.toGigabytes(value));
                } else if (value == 0) {
                    return "0";
                } else {
                    return new DecimalFormat("# MB").format(value);
                }
            }

            @Override
            public int getDecimalDigits() {
                return 1;
            }
        });
        mDataChart.setViewport(0, 0, 14, 10);
        // Asks for one x label per bar label, replacing the fixed five-label count set at chart
        // initialisation.
        mDataChart.configureXAxis(labels.size());
        // Only stored here; the chart uses it when a filter leaves every bar at zero.
        mDataChart.setEmptyStateTextColor(R.color.usage_empty_state_red);
    }

    @Override
    public void showUnitsChart(ArrayList<String> labels, ArrayList<BarEntry> entries, int[] colors) {
        // Same sequence as the data chart, but with the secondary total, a duration marker and no
        // left-axis formatter.
        mUnitsChart.setData(labels, entries, colors);
        mUnitsChart.setAverageLine(getPresenter().getSecondaryTotal(), ColorTemplate.rgb("#f4be20"));
        mUnitsChart.setBarWidth(0.5f);
        mUnitsChart.setMarkerView(new DurationMarkerView(getContext(), R.layout.custom_marker_view));
        mUnitsChart.setXAxisValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // "value" represents the position of the label on the axis (x or y)
                if (value >= 0 && value < labels.size()) {
                    return labels.get((int) value);
                }
                return "";
            }

            /** this is only needed if numbers are returned, else return 0 */
            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        mUnitsChart.setViewport(0, 0, 14, 10);
        mUnitsChart.configureXAxis(labels.size());
        mUnitsChart.setEmptyStateTextColor(R.color.usage_empty_state_orange);
    }

    @Override
    public void setDataUsageTypes(List<LabelCount> labelCounts, String usageType) {
        // Makes the data chart's filter row visible and registers that chart for filter taps.
        mDataChart.setUsageTypes(labelCounts, usageType);
    }

    @Override
    public void setUnitsUsageTypes(List<LabelCount> labelCounts, String usageType) {
        mUnitsChart.setUsageTypes(labelCounts, usageType);
    }

    @Override
    public void showLoading() {
        // Swaps the data chart for its error view with the all-periods empty text, and disables
        // the filters if an adapter exists.
        mDataChart.setEmptyStateText(getString(R.string.usage_history_daily_all_data_periods_empty_state),
                R.color.usage_empty_state_red);
        mDataChart.setErrorVisible(true);
    }

    @Override
    public void showUnitsAllEmpty() {
        // Same swap for the units chart, with its own empty text and colour.
        mUnitsChart.setEmptyStateText(getString(R.string.usage_history_daily_all_units_periods_empty_state),
                R.color.usage_empty_state_orange);
        mUnitsChart.setErrorVisible(true);
    }
}
