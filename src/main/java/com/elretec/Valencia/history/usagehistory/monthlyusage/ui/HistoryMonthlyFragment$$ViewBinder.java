/*
 * Binds HistoryMonthlyFragment's two UsageChartView fields to their view ids through ButterKnife.
 * Binding fails if either id is missing from the inflated layout, and unbind clears both fields
 * again.
 */
package com.elretec.Valencia.history.usagehistory.monthlyusage.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.elretec.Valencia.history.usagehistory.ui.UsageChartView;

import de.vodafone.callyaflex.R;

public class HistoryMonthlyFragment$$ViewBinder<T extends HistoryMonthlyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.monthly_usage_data_chart, "field 'mDataChart'");
        target.mDataChart = (UsageChartView) finder.castView(view, R.id.monthly_usage_data_chart, "field 'mDataChart'");
        view = (View) finder.findRequiredView(source, R.id.monthly_usage_units_chart, "field 'mUnitsChart'");
        target.mUnitsChart = (UsageChartView) finder.castView(view, R.id.monthly_usage_units_chart, "field 'mUnitsChart'");
    }

    /**
     * Drops both references, so any use of the fields after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.mDataChart = null;
        target.mUnitsChart = null;
    }
}
