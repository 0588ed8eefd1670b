/*
 * Turns a UsageHistory into two stacked bar charts, data and units, shown one page of dated
 * entries at a time. loadData resets the paging state, requests three pages of entries and
 * flattens each map into parallel key and value lists. It then shows the filters, empty states or
 * charts, the date range and the navigation buttons. The period methods shift the offset/pageEnd
 * window by pageSize and redraw from those lists, so loadData must run first.
 */
package usage;

import de.vodafone.callyaflex.R;

import app.amounts.AmountHolder;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import period.PeriodFactory;

import util.StringUtils;

import settings.AnalyticsSettings;

import app.tuple.LabelCount;

import usagedata.UsageHistory;

public class UsageHistoryPresenterImpl extends UsageHistoryPresenter {
	/**
	 * One colour per stack segment of a data bar, in the same order as the float array built in
	 * showDataChart: national, then roaming.
	 */
	public static final int[] dataColors = { ColorTemplate.rgb("#e62704"), ColorTemplate.rgb("#bd3dc2") };
	/**
	 * Colours in unit stack order: national, roaming, international. This matches showUnitsChart
	 * and the filter order in createUnitFilters.
	 */
	public static final int[] unitColors = { ColorTemplate.rgb("#ffa700"), ColorTemplate.rgb("#bd3dc2"), ColorTemplate.rgb("#3dc2a2") };
	/**
	 * Set to three pages (pageSize * 3) in loadData and used as the forward-navigation limit.
	 */
	private int itemCount;
	/**
	 * dataKeys.get(i) is the yyyyMMdd date of dataEntries.get(i). The same holds for the unit
	 * pair. Both pairs are filled in the map's iteration order.
	 */
	private ArrayList<AmountHolder> dataEntries;
	private ArrayList<AmountHolder> unitEntries;
	private ArrayList<String> dataKeys;
	private ArrayList<String> unitKeys;
	/**
	 * Replaced in loadData by AnalyticsSettings. With 28 the pages are [0,27], [28,55] and
	 * [56,83], and itemCount is 84.
	 */
	private int pageSize = 28;
	/**
	 * offset and pageEnd are inclusive page bounds that always move together by pageSize, so
	 * pageEnd == offset + pageSize - 1.
	 */
	private int offset = 0;
	private int pageEnd = pageSize - 1;
	private List<LabelCount> dataFilters;
	private List<LabelCount> unitFilters;
	/**
	 * Set in loadData when the whole history has no positive total; the refresh methods use them
	 * to pick the all-empty rather than the period-empty view.
	 */
	private boolean dataEmpty;
	private boolean unitEmpty;

	private void updateNavigation() {
		// With pageSize 28, the first page (pageEnd 27 < 83) enables forward and disables back.
		// The third page (pageEnd 83) disables forward.
		getView().setForwardEnabled(pageEnd < itemCount - 1);
		getView().setBackEnabled(offset > 0);
	}

	private ArrayList<String> formatDates(final ArrayList<String> chartKeys) {
		final ArrayList<String> chartLabels = new ArrayList<>(chartKeys.size());
		final DateTimeFormatter input = DateTimeFormatter.ofPattern("yyyyMMdd");
		for (int i = 0; i < chartKeys.size(); i++) {
			// Each yyyyMMdd key becomes day.month without leading zeros or year. A key in any
			// other form throws DateTimeParseException.
			chartLabels.add(LocalDate.parse(chartKeys.get(i), input).format(DateTimeFormatter.ofPattern("d.M")));
		}
		return chartLabels;
	}

	private double sumValues(final HashMap<String, Double> entry) {
		double amount = 0;
		for (final String key : entry.keySet()) {
			amount += entry.get(key);
		}
		return amount;
	}

	/**
	 * Bar i takes its label from chartLabels.get(i), so entries and keys must be the same length.
	 * Key "0" is read as national and "3" as roaming, and a missing key counts as 0.
	 */
	private void showDataChart(final List<AmountHolder> dataEntries, final ArrayList<String> dataKeys) {
		final ArrayList<String> chartLabels = formatDates(dataKeys);
		final ArrayList<BarEntry> dataChartEntries = new ArrayList<>();
		for (int i = 0; i < dataEntries.size(); i++) {
			final AmountHolder amountHolder = dataEntries.get(i);
			final float national = amountHolder.getAmounts().get("0") != null ? amountHolder.getAmounts().get("0").floatValue() : 0,
				roaming = amountHolder.getAmounts().get("3") != null ? amountHolder.getAmounts().get("3").floatValue() : 0;
			dataChartEntries.add(new BarEntry(i, new float[] { national, roaming }, chartLabels.get(i)));
		}
		getView().showDataChart(chartLabels, dataChartEntries, dataColors);
	}

	/**
	 * Reads "1" as national, "2" as international and "3" as roaming, but stacks them as national,
	 * roaming, international to line up with unitColors.
	 */
	private void showUnitsChart(final ArrayList<AmountHolder> unitEntries, final ArrayList<String> dataKeys) {
		final ArrayList<String> chartLabels = formatDates(dataKeys);
		final ArrayList<BarEntry> unitChartEntries = new ArrayList<>();
		for (int i = 0; i < unitEntries.size(); i++) {
			final AmountHolder amountHolder = unitEntries.get(i);
			final float national = amountHolder.getAmounts().get("1") != null ? amountHolder.getAmounts().get("1").floatValue() : 0,
				international = amountHolder.getAmounts().get("2") != null ? amountHolder.getAmounts().get("2").floatValue() : 0,
				roaming = amountHolder.getAmounts().get("3") != null ? amountHolder.getAmounts().get("3").floatValue() : 0;
			unitChartEntries.add(new BarEntry(i, new float[] { national, roaming, international }, chartLabels.get(i)));
		}
		getView().showUnitsChart(chartLabels, unitChartEntries, unitColors);
	}

	// True when no entry has a positive total; a missing list does not count as empty
	private boolean hasNoPositiveTotal(final ArrayList<AmountHolder> entries) {
		// Entries with an empty map or a total of 0 or less never stop the loop, so totals [0, -2,
		// 0] give true while [0, 1.5] give false. An empty list gives true.
		if (entries == null) {
			return false;
		}
		for (int i = 0; i < entries.size(); i++) {
			if (!entries.get(i).getAmounts().isEmpty() && sumValues(entries.get(i).getAmounts()) > 0) {
				return false;
			}
		}
		return true;
	}

	private void showFilters() {
		// Runs on every page change too, so both filter lists are rebuilt and resent each time.
		final List<LabelCount> items = createDataFilters();
		final List<LabelCount> price = createUnitFilters();
		getView().setDataUsageTypes(items, getContext().getResources().getString(R.string.usage_history_filters_data_title));
		getView().setUnitsUsageTypes(price, getContext().getResources().getString(R.string.usage_history_filters_units_title));
	}

	private void refreshDataChart() {
		// subList's end is exclusive, hence pageEnd + 1. The slice is copied because subList is a
		// view, and reversing it directly would reorder the stored list. This requires at least
		// pageEnd + 1 entries, otherwise subList throws IndexOutOfBoundsException.
		final ArrayList<AmountHolder> dataEntries = new ArrayList<>(this.dataEntries.subList(offset, pageEnd + 1));
		Collections.reverse(dataEntries);
		// Keys are sliced and reversed the same way so each label stays with its bar.
		final ArrayList<String> dataKeys = new ArrayList<>(this.dataKeys.subList(offset, pageEnd + 1));
		Collections.reverse(dataKeys);
		showDataChart(dataEntries, dataKeys);
		// An all-zero page calls showDataAllEmpty if data was empty at load, else showDataPeriodEmpty.
		if (hasNoPositiveTotal(dataEntries)) {
			if (dataEmpty) {
				getView().showDataAllEmpty();
			} else {
				getView().showDataPeriodEmpty();
			}
		}
	}

	private void showDateRange() {
		// Because pages are drawn reversed, the pageEnd key appears first (d.M) and the offset key
		// last (d.M.yy). Only dataKeys is used, for both charts.
		final String first = dataKeys.get(pageEnd);
		final String last = dataKeys.get(offset);
		final DateTimeFormatter input = DateTimeFormatter.ofPattern("yyyyMMdd");
		final String format = "%s - %s";
		getView().showDateRange(String.format(format, LocalDate.parse(first, input).format(DateTimeFormatter.ofPattern("d.M")),
			LocalDate.parse(last, input).format(DateTimeFormatter.ofPattern("d.M.yy"))));
	}

	private void refreshUnitsChart() {
		final ArrayList<AmountHolder> unitEntries = new ArrayList<>(this.unitEntries.subList(offset, pageEnd + 1));
		Collections.reverse(unitEntries);
		final ArrayList<String> unitKeys = new ArrayList<>(this.unitKeys.subList(offset, pageEnd + 1));
		Collections.reverse(unitKeys);
		showUnitsChart(unitEntries, unitKeys);
		// Mirrors the data path, using unitEmpty to choose between the two empty views.
		if (hasNoPositiveTotal(unitEntries)) {
			if (unitEmpty) {
				getView().showUnitsAllEmpty();
			} else {
				getView().showUnitsPeriodEmpty();
			}
		}
	}

	/**
	 * Fully resets paging and empty flags so a repeated load starts again on the first page.
	 */
	@Override
	public void loadData(final UsageHistory usage) {
		pageSize = AnalyticsSettings.getInstance().getPageSize();
		itemCount = pageSize * 3;
		offset = 0;
		pageEnd = pageSize - 1;
		dataEmpty = false;
		unitEmpty = false;
		// Index 0 of the result holds data usage and index 1 holds units usage, keyed by date.
		final List<HashMap<String, AmountHolder>> map = usage.getUsage(PeriodFactory.createDateCalculator(pageSize), itemCount);
		final HashMap<String, AmountHolder> dataEntries = map.get(0), unitEntries = map.get(1);
		dataKeys = new ArrayList<>();
		unitKeys = new ArrayList<>();
		this.dataEntries = new ArrayList<>();
		this.unitEntries = new ArrayList<>();
		// Keys and values are appended together so index i in each list refers to the same day.
		for (final Map.Entry<String, AmountHolder> dataEntry : dataEntries.entrySet()) {
			dataKeys.add(dataEntry.getKey());
			this.dataEntries.add(dataEntry.getValue());
		}
		for (final Map.Entry<String, AmountHolder> unitsEntry : unitEntries.entrySet()) {
			unitKeys.add(unitsEntry.getKey());
			this.unitEntries.add(unitsEntry.getValue());
		}
		showFilters();
		// The cycle is hidden only when neither list has any positive total.
		if (hasNoPositiveTotal(this.dataEntries) && hasNoPositiveTotal(this.unitEntries)) {
			getView().hideCycle();
		}
		// An empty history skips drawing and sets the flag. Later paging then calls
		// refreshDataChart, which shows the all-empty view again because of dataEmpty.
		if (hasNoPositiveTotal(this.dataEntries)) {
			getView().showDataAllEmpty();
			dataEmpty = true;
		} else {
			refreshDataChart();
		}
		if (hasNoPositiveTotal(this.unitEntries)) {
			getView().showUnitsAllEmpty();
			unitEmpty = true;
		} else {
			refreshUnitsChart();
		}
		// Runs even when both histories are empty; it needs dataKeys to hold at least pageEnd + 1
		// keys.
		showDateRange();
		updateNavigation();
	}

	/**
	 * Valid only while offset > 0, which updateNavigation reflects in the back button. At offset 0
	 * the slice would start at a negative index and subList would throw.
	 */
	@Override
	public void showPreviousPeriod() {
		offset -= pageSize;
		pageEnd -= pageSize;
		refreshDataChart();
		refreshUnitsChart();
		updateNavigation();
		showDateRange();
		showFilters();
	}

	/**
	 * Valid only while pageEnd < itemCount - 1. With pageSize 28, the first call moves the window
	 * to [28,55].
	 */
	@Override
	public void showNextPeriod() {
		offset += pageSize;
		pageEnd += pageSize;
		refreshDataChart();
		refreshUnitsChart();
		updateNavigation();
		showDateRange();
		showFilters();
	}

	/**
	 * Replaces dataFilters on each call. The indexes 0 national and 1 roaming follow the stack
	 * order of the data bars.
	 */
	public List<LabelCount> createDataFilters() {
		dataFilters = new ArrayList<>();
		int filterItemsCount = 0;

		final String national = StringUtils.getString(R.string.usage_history_filters_national);
		dataFilters.add(new LabelCount(filterItemsCount++, national,
			StringUtils.getColor(R.color.red_national_data_filter_usage_history)));

		final String roaming = StringUtils.getString(R.string.usage_history_filters_roaming);
		dataFilters.add(new LabelCount(filterItemsCount, roaming,
			StringUtils.getColor(R.color.purple_roaming_filter_usage_history)));

		return dataFilters;
	}

	/**
	 * Indexes 0 national, 1 roaming and 2 international follow the unit stack and unitColors
	 * order. unitFilters is replaced on each call.
	 */
	public List<LabelCount> createUnitFilters() {
		unitFilters = new ArrayList<>();
		int filterItemsCount = 0;

		final String national = getContext().getResources().getString(R.string.usage_history_filters_national);
		unitFilters.add(new LabelCount(filterItemsCount++, national,
			StringUtils.getColor(R.color.yellow_national_units_filter_usage_history)));

		final String roaming = getContext().getResources().getString(R.string.usage_history_filters_roaming);
		unitFilters.add(new LabelCount(filterItemsCount++, roaming,
			StringUtils.getColor(R.color.purple_roaming_filter_usage_history)));

		final String international = getContext().getResources().getString(R.string.usage_history_filters_international);
		unitFilters.add(new LabelCount(filterItemsCount, international,
			StringUtils.getColor(R.color.green_international_filter_usage_history)));
		return unitFilters;
	}
}
