package permissionview;

import com.github.mikephil.charting.data.BarEntry;

import app.base.ui.ContentStateView;
import app.tuple.LabelCount;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract for the daily usage screen: data and units charts, date range and period buttons.
 */
public interface DailyUsageView extends ContentStateView {

    void showUnitsPeriodEmpty();

    /**
     * Receives the bar labels, entries and colours together.
     * showDataChart takes the same three arguments.
     */
    void showUnitsChart(ArrayList<String> labels,
                        ArrayList<BarEntry> entries,
                        int[] colors);

    void setDataUsageTypes(List<LabelCount> labelCounts, String title);

    void setUnitsUsageTypes(List<LabelCount> labelCounts, String title);

    void showDataAllEmpty();

    void showDataPeriodEmpty();

    void showDateRange(String dateRange);

    void showDataChart(ArrayList<String> labels,
                       ArrayList<BarEntry> entries,
                       int[] colors);

    void showUnitsAllEmpty();

    void setBackEnabled(boolean enabled);

    void setForwardEnabled(boolean enabled);

    void hideCycle();
}
