/*
 * Binds HistoryDailyFragment's two charts, navigation buttons, date range text and cycle view by
 * resource id. It also routes clicks on the two buttons to the fragment's handlers, and unbind
 * nulls the field references.
 */
package com.elretec.Valencia.history.usagehistory.dailyusage.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class HistoryDailyFragment$$ViewBinder<T extends HistoryDailyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the anonymous click listeners capture it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mDataChart = finder.castView(finder.findRequiredView(source, R.id.daily_data_chart, "field 'mDataChart'"), R.id.daily_data_chart, "field 'mDataChart'");
        target.mUnitsChart = finder.castView(finder.findRequiredView(source, R.id.daily_units_chart, "field 'mUnitsChart'"), R.id.daily_units_chart, "field 'mUnitsChart'");
        view = finder.findRequiredView(source, R.id.front_button, "field 'mFrontButton' and method 'onFrontButtonClicked'");
        target.mFrontButton = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a quick double tap moves only one period.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFrontButtonClicked();
            }
        });
        // The view variable is reused for the back button; its field and its listener are set the
        // same way.
        view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onBackButtonClicked'");
        target.mBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackButtonClicked();
            }
        });
        target.mDateRangeTextView = finder.castView(finder.findRequiredView(source, R.id.date_range_textView, "field 'mDateRangeTextView'"), R.id.date_range_textView, "field 'mDateRangeTextView'");
        target.mCycleView = finder.findRequiredView(source, R.id.cycle_view, "field 'mCycleView'");
    }

    /**
     * Only the field references are cleared; the listeners stay on the views and still hold the
     * fragment.
     */
    @Override public void unbind(T target) {
        target.mDataChart = null;
        target.mUnitsChart = null;
        target.mFrontButton = null;
        target.mBackButton = null;
        target.mDateRangeTextView = null;
        target.mCycleView = null;
    }
}
