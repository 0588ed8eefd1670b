/*
 * Shows usage history in two swipeable tabs, monthly at position 0 and daily at position 1, each a
 * child fragment built from the same UsageHistory. onResume asks the presenter to load data, and
 * the presenter answers through showUsage. showUsage builds a fresh adapter, binds the tabs to the
 * pager, restores the tab saved in onPause and replaces the page listener. Selecting a page clears
 * or releases the charts of the other page and tracks a timed analytics event. An info button on
 * HomeActivity toggles a tooltip, which onPause dismisses.
 */
package com.elretec.Valencia.history.usagehistory.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.elretec.Valencia.history.usagehistory.dailyusage.ui.HistoryDailyFragment;
import com.elretec.Valencia.history.usagehistory.monthlyusage.ui.HistoryMonthlyFragment;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;

import analytics.Analytics;

import app.base.ui.CommonBaseFragment;

import de.vodafone.callyaflex.R;

import app.orders.UsageHistoryMainPresenter;
import app.orders.UsageHistoryMainPresenterImpl;

import tooltip.Tooltip;

import usagedata.UsageHistory;

import app.orders.view.UsageHistoryMainView;

import utils.DimensionUtils;

/**
 * Fragment for the UsageHistory Screen
 */
public class UsageHistoryFragment extends CommonBaseFragment<UsageHistoryMainPresenter> implements UsageHistoryMainView {
    /**
     * Bound from the layout by the view binder; valid only between bind and unbind.
     */
    @Bind(R.id.sliding_tabs)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    private TabPagerAdapter pagerAdapter;
    private Fragment dailyFragment, monthlyFragment;

    /**
     * When the same instance of this fragment/FragmentPagerAdapter is used and not just re-created,
     * the tab selected does not go back to what the selected tab was when the fragment/Adapter was
     * previously animating off-screen. This selectedTab int keeps track of it
     */
    private int selectedTab = -1;
    private Tooltip tooltip;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The flag is passed to QuickCheckFragment under the argument key isFromWebService.
     */
    private Fragment newQuickCheckFragment(boolean from) {
        Bundle bundle = new Bundle();
        Fragment fragment = new QuickCheckFragment();
        bundle.putBoolean("isFromWebService", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupInfoButton() {
        // Outside HomeActivity no info button is set up, so showTooltip is only reached through
        // HomeActivity.
        if (!(getActivity() instanceof HomeActivity)) return;
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.setRightButton(R.drawable.info, new Runnable() {
            @Override
            public void run() {
                showTooltip();
            }
        });
        homeActivity.setRightButtonEnabled(true);
    }

    private void showTooltip() {
        View anchor = ((HomeActivity) getActivity()).getRightImage();
        ViewGroup contentViewGroup = ((HomeActivity) getActivity()).getRootContainer();
        // Without the anchor image or the root container the tooltip cannot be placed, so nothing
        // is shown.
        if (contentViewGroup == null || anchor == null) return;
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.history_tool_tip_content, null);
        TextView tvWarning = popupView.findViewById(R.id.history_tip_warning_txt);
        tvWarning.setMovementMethod(new ScrollingMovementMethod());
        // Setting a listener, even an empty one, makes the scrollable text view clickable.
        tvWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ViewCompat.setElevation(popupView, 15.0f);

        Tooltip.Builder builder = new Tooltip.Builder(getContext())
                .anchor(anchor, 3)
                .content(popupView)
                .setDismissOnTouch(true)
                .setMargin(DimensionUtils.dpToPx(getContext(), -10))
                .setPadding(DimensionUtils.dpToPx(getContext(), 8), DimensionUtils.dpToPx(getContext(), 8))
                .setArrowStyle(new Tooltip.ArrowStyle(DimensionUtils.dpToPx(getContext(), 30), DimensionUtils.dpToPx(getContext(), 16), ContextCompat.getColor(getContext(), R.color.white), 0))
                .attachTo(contentViewGroup);

        // Works as a toggle: a second press on the info button dismisses the visible tooltip
        // instead of stacking another one.
        if (tooltip != null && tooltip.isShown()) tooltip.dismiss();
        else tooltip = builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showUsage(UsageHistory usageData) {
        // The child fragment manager makes the page fragments owned by this fragment, not by the
        // activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getContext(), usageData);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Guards getTabAt(1) against returning null; the tab count follows the adapter's fixed
        // count of 2.
        if (mTabLayout.getTabCount() > 1) {
            mTabLayout.getTabAt(0).setCustomView(R.layout.layout_history_tab_view);
            mTabLayout.getTabAt(1).setCustomView(R.layout.layout_history_tab_view);
        }
        // selectedTab is -1 until onPause first saves a position, so the first display keeps the
        // pager's default tab.
        if (selectedTab != -1 && mTabLayout.getTabAt(selectedTab) != null)
            mTabLayout.getTabAt(selectedTab).select();
        // showUsage runs again after every onResume load, and without removing the old listener
        // each selection would fire cleanup and analytics once per earlier load.
        if (pageChangeListener != null) mViewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int page) {
                String eventCategory = "usagehistory:";
                // Example: selecting page 0 (monthly) clears the daily fragment at position 1 and
                // tracks "usagehistory:monthlyview"; page 1 does the reverse with
                // "usagehistory:dailyview".
                switch (page) {
                    case 0:
                        HistoryDailyFragment historyDailyFragment = (HistoryDailyFragment) pagerAdapter.getFragmentAt(1);
                        historyDailyFragment.clearCharts(getContext());
                        eventCategory += "monthlyview";
                        break;
                    case 1:
                        HistoryMonthlyFragment monthlyFragment = (HistoryMonthlyFragment) pagerAdapter.getFragmentAt(0);
                        monthlyFragment.releaseCharts(getContext());
                        eventCategory += "dailyview";
                        break;
                    // Any other page returns before tracking, so no event is sent.
                    default:
                        return;
                }
                Analytics.trackTimedEvent(eventCategory);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_history_usage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so data and adapter are rebuilt each time the fragment comes
        // back.
        getPresenter().loadData();
    }

    @Override
    public UsageHistoryMainPresenter createPresenter() {
        return new UsageHistoryMainPresenterImpl();
    }

    @Override
    public void onPause() {
        // Saved before pausing so that the next showUsage can reselect this tab on the new
        // adapter.
        selectedTab = mTabLayout.getSelectedTabPosition();
        if (tooltip != null && tooltip.isShown()) tooltip.dismiss();
        super.onPause();
    }

    @Override
    public void finishActivity() {
        // A tooltip that is showing is dismissed and the call ends. Otherwise, under
        // HomeActivity, a QuickCheckFragment flagged isFromWebService is shown.
        if (tooltip != null && tooltip.isShowing()) tooltip.dismiss();

        else if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showFragment(newQuickCheckFragment(true), 0);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupInfoButton();
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at 2, matching the two entries of titles and the two positions handled in getItem.
         */
        final int tabCount = 2;
        UsageHistory usageData;
        SparseArray<Fragment> fragments = new SparseArray<>();
        /**
         * Initialised through the outer fragment's getString while the adapter is constructed, so
         * the fragment must be attached when showUsage creates it.
         */
        String monthlyTitle = getString(R.string.usage_history_monthly_tab),
                dailyTitle = getString(R.string.usage_history_daily_tab);
        private final String[] titles = {monthlyTitle, dailyTitle};
        private final Context context;

        public TabPagerAdapter(FragmentManager fm, Context context, UsageHistory usageData) {
            super(fm);
            this.context = context;
            this.usageData = usageData;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment that already exists in the fragment manager
            // instead of calling getItem, so the map records the fragment that is really shown at
            // each position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is stored for the position;
            // the monthlyFragment and dailyFragment fields are therefore set only for newly
            // created pages.
            Fragment bf = HistoryDailyFragment.newInstance(this.usageData);
            if (position == 0) {
                monthlyFragment = HistoryMonthlyFragment.newInstance(this.usageData);
                return monthlyFragment;
            } else if (position == 1) {
                dailyFragment = HistoryDailyFragment.newInstance(this.usageData);
                return dailyFragment;
            }
            return bf;
        }

        /**
         * Returns null for a position that instantiateItem has not yet been called for.
         */
        public Fragment getFragmentAt(int position) {
            return fragments.get(position);
        }
    }
}
