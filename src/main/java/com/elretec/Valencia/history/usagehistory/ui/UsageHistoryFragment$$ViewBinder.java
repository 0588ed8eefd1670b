/*
 * Finds the view pager and tab layout in a UsageHistoryFragment layout by resource id, casts them
 * and stores them in the fragment's fields; unbind sets both fields back to null so the fragment
 * stops holding the old views.
 */
package com.elretec.Valencia.history.usagehistory.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import de.vodafone.callyaflex.R;

public class UsageHistoryFragment$$ViewBinder<T extends com.elretec.Valencia.history.usagehistory.ui.UsageHistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so neither field is left null silently.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.sliding_tabs, "field 'mTabLayout'");
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
