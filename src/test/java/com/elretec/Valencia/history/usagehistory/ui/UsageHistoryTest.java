/*
 * Opens the usage history through the toolbar spinner and checks its monthly and daily tabs. It
 * covers the stacked bar values of each chart, a filter that keeps one part of each bar, and the
 * daily tab's paging through 28-day windows up to the newest and oldest ends. Bar values are read
 * from the charting library's BarEntry objects, so the checks compare chart data, not drawn
 * pixels.
 */
package com.elretec.Valencia.history.usagehistory.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elretec.Valencia.history.HistoryScreens;
import com.elretec.Valencia.history.usagehistory.dailyusage.ui.HistoryDailyFragment;
import com.elretec.Valencia.history.usagehistory.monthlyusage.ui.HistoryMonthlyFragment;
import com.elretec.Valencia.home.HomeActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import de.vodafone.callyaflex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class UsageHistoryTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private UsageHistoryFragment open() {
        HomeActivity home = HistoryScreens.openHistory();
        Spinner spinner = home.findViewById(R.id.home_toolbar_spinner);
        // Position 1 of the toolbar spinner is usage history; position 0 is payment history.
        spinner.setSelection(1);
        AppDriver.idleUntil(() -> HistoryScreens.child(home, UsageHistoryFragment.class) != null);
        UsageHistoryFragment screen = HistoryScreens.child(home, UsageHistoryFragment.class);
        // Waiting for the pager's adapter ensures the tab pages can be created before a test reads
        // them.
        AppDriver.idleUntil(() -> screen.mViewPager.getAdapter() != null);
        return screen;
    }

    /** The view of the tab's page of the given type. */
    private static View page(UsageHistoryFragment screen, Class<? extends Fragment> type) {
        // Tab pages are child fragments created by the pager, so the wait needs a fragment of the
        // type whose view has been created.
        AppDriver.idleUntil(() -> screen.getChildFragmentManager().getFragments().stream()
                .anyMatch(fragment -> type.isInstance(fragment) && fragment.getView() != null));
        // Takes the first fragment of the type, which the wait has shown to exist with a view.
        return screen.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    /** The stacked values of the bars of the chart in the given chart view, oldest first. */
    private static float[][] bars(View page, int chartViewId) {
        // Each chart view wraps a BarChart with the ID chart, so the outer ID chooses which chart
        // is read.
        BarChart chart = page.findViewById(chartViewId).findViewById(R.id.chart);
        List<BarEntry> entries = ((BarDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        float[][] bars = new float[entries.size()][];
        for (int i = 0; i < bars.length; i++) {
            // getYVals gives the parts of a stacked entry, one value per segment; for example,
            // {2138, 30} is national and roaming data of one period.
            bars[i] = entries.get(i).getYVals();
        }
        return bars;
    }

    @Test
    public void theMonthlyTabShowsThePeriodsAndAFilterIsolatesOnePart() {
        UsageHistoryFragment screen = open();
        View page = page(screen, HistoryMonthlyFragment.class);
        // The chart's data is set after the page appears, so the test waits for it before reading
        // the bars.
        AppDriver.idleUntil(() -> ((BarChart) page.findViewById(R.id.monthly_usage_data_chart).findViewById(R.id.chart)).getData() != null);

        // data in MB per period (national, roaming), the oldest period first
        assertArrayEquals(new float[][] {{2138, 30}, {772, 75}, {2254.5f, 45}}, bars(page, R.id.monthly_usage_data_chart));
        // units per period (national, roaming, international)
        assertArrayEquals(new float[][] {{8, 3, 0}, {15, 0, 6}, {32, 9, 4}}, bars(page, R.id.monthly_usage_units_chart));

        // The third child of the filter list is roaming; selecting it keeps only the roaming part
        // of each bar, so {2138, 30} becomes {30}.
        RecyclerView filters = page.findViewById(R.id.monthly_usage_data_chart).findViewById(R.id.filter_list);
        assertEquals("Roaming", HistoryScreens.texts(filters.getChildAt(2)).get(0));
        filters.getChildAt(2).performClick();
        assertArrayEquals(new float[][] {{30}, {75}, {45}}, bars(page, R.id.monthly_usage_data_chart));

        // Tapping the same filter again clears it and restores both parts.
        filters.getChildAt(2).performClick();
        assertArrayEquals(new float[][] {{2138, 30}, {772, 75}, {2254.5f, 45}}, bars(page, R.id.monthly_usage_data_chart));
    }

    @Test
    public void theDailyTabPagesOlderAndNewerUpToTheEnds() {
        UsageHistoryFragment screen = open();
        // Tab 1 is the daily tab; the monthly tab is shown first.
        screen.mTabLayout.getTabAt(1).select();
        View page = page(screen, HistoryDailyFragment.class);
        TextView range = page.findViewById(R.id.date_range_textView);
        View older = page.findViewById(R.id.front_button);
        View newer = page.findViewById(R.id.back_button);
        AppDriver.idleUntil(() -> range.getText().length() > 0);

        // The first window runs from 27 days ago to today; newer is disabled because no later
        // window exists.
        assertEquals(range(27, 0), range.getText().toString());
        assertTrue(older.isEnabled());
        assertFalse(newer.isEnabled());
        // One bar for each day of the 28-day window.
        assertEquals(28, bars(page, R.id.daily_data_chart).length);

        click(older);
        // Older moves back by 28 days, to the window from 55 to 28 days ago, and now both
        // directions are enabled.
        assertEquals(range(55, 28), range.getText().toString());
        assertTrue(older.isEnabled());
        assertTrue(newer.isEnabled());
        // 30 days ago: 260 MB national, the 28th bar from the right
        assertArrayEquals(new float[] {260, 0}, bars(page, R.id.daily_data_chart)[25], 0);

        click(older);
        // The third window, 83 to 56 days ago, is the oldest, so older is disabled there.
        assertEquals(range(83, 56), range.getText().toString());
        assertFalse(older.isEnabled());

        click(newer);
        // Newer returns to the previous window and enables older again.
        assertEquals(range(55, 28), range.getText().toString());
        assertTrue(older.isEnabled());
    }

    /** Taps the button; the next tap is taken once the main looper ran (the buttons debounce). */
    private static void click(View button) {
        button.performClick();
        // idleUntil with a condition that is already true lets pending main-looper work run, which
        // frees the button for the next tap.
        AppDriver.idleUntil(() -> true);
    }

    private static String range(int fromDaysAgo, int toDaysAgo) {
        // The start date has day and month only and the end date adds a two-digit year, both
        // without zero padding.
        return new SimpleDateFormat("d.M", Locale.getDefault()).format(daysAgo(fromDaysAgo)) + " - "
                + new SimpleDateFormat("d.M.yy", Locale.getDefault()).format(daysAgo(toDaysAgo));
    }

    private static Date daysAgo(int days) {
        // The L suffix keeps the product a long: 25 * 86400000 already exceeds the int range, and
        // the tests go back as far as 83 days.
        return new Date(System.currentTimeMillis() - days * 86400000L);
    }
}
