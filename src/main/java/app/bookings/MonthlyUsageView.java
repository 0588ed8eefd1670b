/*
 * Screen contract for monthly usage: the presenter sets the data and units type lists, draws their
 * bar charts from labels, entries and colors, and shows loading or an empty units state.
 */
package app.bookings;

import app.tuple.LabelCount;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.ContentStateView;

public interface MonthlyUsageView extends ContentStateView {

    void setDataUsageTypes(List<LabelCount> labelCounts, String barTitle);

    void setUnitsUsageTypes(List<LabelCount> labelCounts, String barTitle);

    void showUnitsChart(ArrayList<String> labels, ArrayList<BarEntry> entries, int[] colors);

    void showDataChart(ArrayList<String> labels, ArrayList<BarEntry> entries, int[] colors);

    void showLoading();

    void showUnitsAllEmpty();
}
