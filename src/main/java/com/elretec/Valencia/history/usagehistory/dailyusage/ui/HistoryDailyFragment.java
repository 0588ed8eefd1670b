/*
 * Shows daily usage as two bar charts, one for data and one for units, with back and forward
 * buttons that step the presenter through periods. newInstance stores a UsageHistory in the
 * arguments, and onActivityCreated reads it and asks the presenter to load. The presenter then
 * drives the view through the DailyUsageView methods: chart data, usage types, empty states, date
 * range, button states and hiding the cycle view. Every show-chart call clears the chart's error
 * state, and every empty-state call sets it with a text and colour.
 */
package com.elretec.Valencia.history.usagehistory.dailyusage.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elretec.Valencia.history.usagehistory.ui.UsageChartView;

import de.vodafone.callyaflex.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.base.ui.CommonBaseFragment;

import androidx.fragment.app.Fragment;

import listener.FilterListener;

import app.tuple.LabelCount;

import permissionview.DailyUsageView;

import usage.UsageHistoryPresenter;
import usage.UsageHistoryPresenterImpl;

import util.AmountFormatter;

import usagedata.UsageHistory;

/**
 * Fragment for the daily usage view. It shows the usage per day in a period of time.
 */
public class HistoryDailyFragment extends CommonBaseFragment<UsageHistoryPresenter> implements DailyUsageView, FilterListener
{

    @Bind(R.id.daily_data_chart)
    UsageChartView mDataChart;

    @Bind(R.id.daily_units_chart)
    UsageChartView mUnitsChart;

    @Bind(R.id.front_button)
    View mFrontButton;

    @Bind(R.id.back_button)
    View mBackButton;

    @Bind(R.id.date_range_textView)
    TextView mDateRangeTextView;

    @Bind(R.id.cycle_view)
    View mCycleView;

    /**
     * The key "usageModel" must match newInstance. Without arguments or a history, the presenter is
     * never asked to load.
     */
    private void loadUsageModel()
    {

        // getArguments() is null when the fragment was created without newInstance.
        if (getArguments() != null)
        {
            UsageHistory usage = (UsageHistory) getArguments().getSerializable("usageModel");
            if (usage != null)
            {
                getPresenter().loadData(usage);
            }
        }
    }

    /**
     * Stores the usage history in the arguments bundle, so it needs to be Serializable.
     */
    public static Fragment newInstance(UsageHistory usage)
    {
        Bundle args = new Bundle();
        args.putSerializable("usageModel", usage);

        HistoryDailyFragment fragment = new HistoryDailyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDataPeriodEmpty()
    {
        // Data empty states use red and units empty states use orange, here and in the all-periods
        // variants.
        mDataChart.setEmptyStateText(getString(R.string.usage_history_daily_data_period_empty_state), R.color.usage_empty_state_red);
        mDataChart.setErrorVisible(true);
    }

    @Override
    public void onPause()
    {
       super.onPause();
    }

    @Override
    public UsageHistoryPresenter createPresenter()
    {
        return new UsageHistoryPresenterImpl();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_history_daily;
    }

    @Override
    public void showUnitsPeriodEmpty()
    {
        mUnitsChart.setEmptyStateText(getString(R.string.usage_history_daily_units_period_empty_state), R.color.usage_empty_state_orange);
        mUnitsChart.setErrorVisible(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after the view is created, so the presenter can start calling
        // back into the view.
        loadUsageModel();
    }


    @OnClick(R.id.front_button)
    void onFrontButtonClicked()
    {
        // Delegates only; which period comes next and whether the buttons stay enabled is left to
        // the presenter.
        getPresenter().showNextPeriod();
    }

    @OnClick(R.id.back_button)
    void onBackButtonClicked()
    {
        // Moves back one period through the presenter, mirroring the front button.
        getPresenter().showPreviousPeriod();
    }

    @Override
    public void onFilterChanged(View v, int position, boolean isLongClick)
    {
    }

    @Override
    public void showUnitsChart(ArrayList<String> periodsList, ArrayList<BarEntry> chartEntries, int[] colors)
    {
        mUnitsChart.setData(periodsList, chartEntries, colors);
        mUnitsChart.setErrorVisible(false);
        // Re-applies the orange units empty-state colour along with the new data.
        mUnitsChart.setEmptyStateTextColor(R.color.usage_empty_state_orange);
    }

    @Override
    public void setDataUsageTypes(List<LabelCount> labelCountArrayList, String dataPassUnit)
    {
        mDataChart.setUsageTypes(labelCountArrayList, dataPassUnit);
    }

    @Override
    public void setUnitsUsageTypes(List<LabelCount> labelCountArrayList, String dataPassUnit)
    {
        mUnitsChart.setUsageTypes(labelCountArrayList, dataPassUnit);
    }

    public void clearCharts(Context context)
    {
        // The chart fields are null before binding and after unbinding, so in those states the
        // call does nothing.
        if (mDataChart != null && mUnitsChart != null)
        {
            mDataChart.refresh();
            mUnitsChart.refresh();
        }
    }
    @Override
    public void showDataAllEmpty()
    {
        mDataChart.setEmptyStateText(getString(R.string.usage_history_daily_all_data_periods_empty_state), R.color.usage_empty_state_red);
        mDataChart.setErrorVisible(true);
    }

    @Override
    public void showDataChart(ArrayList<String> periodsList, ArrayList<BarEntry> chartEntries, int[] colors)
    {
        // The axis formatter is replaced on every call, before the data is set.
        mDataChart.setLeftAxisValueFormatter(new AxisValueFormatter()
        {
            @Override
            public int getDecimalDigits()
            {
                // Tells the chart to expect one decimal digit in the axis labels.
                return 1;
            }

            @Override
            public String getFormattedValue(float value, AxisBase axis)
            {
                // Values are treated as megabytes; from 1024 up they are converted with
                // AmountFormatter.megabytesToGigabytes and printed with at most one decimal, e.g.
                // a result of 1.5 prints "1.5 GB" and 2.0 prints "2 GB".
                if (value >= 1024)
                {
                    DecimalFormat dataConsumptionFormat = new DecimalFormat("#.# GB");
                    return dataConsumptionFormat.format(AmountFormatter.megabytesToGigabytes(value));
                }
                else if (value == 0)
                {
                    // Zero is printed as "0" with no unit.
                    return "0";
                }
                else
                {
                    // Anything else below 1024, including negatives, rounds to whole megabytes,
                    // e.g. 512.4 prints "512 MB".
                    return String.format("%.0f MB", value);
                }
            }
        });

        mDataChart.setData(periodsList, chartEntries, colors);
        mDataChart.setErrorVisible(false);
        mDataChart.setEmptyStateTextColor(R.color.usage_empty_state_red);
    }

    @Override
    public void showUnitsAllEmpty()
    {
        mUnitsChart.setEmptyStateText(getString(R.string.usage_history_daily_all_units_periods_empty_state), R.color.usage_empty_state_orange);
        mUnitsChart.setErrorVisible(true);
    }

    @Override
    public void showDateRange(String message)
    {
        mDateRangeTextView.setText(message);
    }

    /**
     * Enables the front button. When disabled it is drawn at half opacity.
     */
    @Override
    public void setForwardEnabled(boolean enabled)
    {
        mFrontButton.setEnabled(enabled);
        mFrontButton.setAlpha(enabled ? 1 : 0.5f);
    }

    @Override
    public void setBackEnabled(boolean enabled)
    {
        mBackButton.setEnabled(enabled);
        // Same half-opacity scheme as the front button.
        mBackButton.setAlpha(enabled ? 1 : 0.5f);
    }

    @Override
    public void hideCycle()
    {
        // GONE also removes the view's space from the layout.
        mCycleView.setVisibility(View.GONE);
    }
}
