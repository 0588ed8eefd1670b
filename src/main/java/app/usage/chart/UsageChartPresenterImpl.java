/*
 * Turns a UsageHistory into two stacked bar charts, one for data usage and one for unit usage,
 * each split into three consecutive periods of the configured length. loadUsage reads the period
 * length from AnalyticsSettings, fetches three periods' worth of items, cuts each list into three
 * slices and sums each slice per usage key into one AmountHolder per period. It then pushes the
 * filter legends and period labels to the view and shows either a chart or an empty state.
 * getPrimaryTotal and getSecondaryTotal read the per-period lists that loadUsage leaves in fields,
 * so they return 0 until it has run.
 */
package app.usage.chart;

import android.graphics.Color;

import app.amounts.AmountHolder;
import app.tuple.LabelCount;

import de.vodafone.callyaflex.R;

import com.github.mikephil.charting.data.BarEntry;

import period.PeriodFactory;

import app.date.DateCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.utils.ColorTemplate;

import settings.AnalyticsSettings;

import util.StringUtils;

import usagedata.UsageHistory;

/**
 * Builds two stacked charts over three periods, one for data and one for units, from a
 * UsageHistory.
 */
public class UsageChartPresenterImpl extends UsageChartPresenter {

  /**
   * Stack colours in the order updateDataChart builds each bar; they match the colours of the
   * first and second data filters.
   */
  private static final int[] dataColors = new int[]{ColorTemplate.rgb("#e62704"),
        ColorTemplate.rgb("#bd3dc2")};
  /**
   * Stack colours for updateUnitChart, in the same order as the three unit filter colours.
   */
  private static final int[] unitColors = new int[]{ColorTemplate.rgb("#ffa700"),
        ColorTemplate.rgb("#bd3dc2"),
      ColorTemplate.rgb("#3dc2a2")};

  /**
   * Replaced by a fresh list on every getDataFilters or getUnitFilters call.
   */
  private List<LabelCount> dataFilters;
  private List<LabelCount> unitFilters;
  /**
   * One aggregated holder per period, index-aligned with dataLabels and unitLabels; the chart
   * update methods reverse both lists in place.
   */
  private ArrayList<AmountHolder> dataUsage;
  private ArrayList<AmountHolder> unitUsage;
  private ArrayList<String> dataLabels;
  private ArrayList<String> unitLabels;
  private DateCalculator period;
  /**
   * Period length copied from AnalyticsSettings; each slice holds this many items and each label
   * spans this many days.
   */
  private int periodSize;

  /**
   * Sums key "0" and key "3" amounts across all holders of one period; a key whose total is zero
   * is left out, so a period with no usage yields an empty map. Example: {"0":2,"3":0} and {"0":1}
   * give {"0":3.0}.
   */
  private HashMap<String, Double> aggregateDataUsage(ArrayList<AmountHolder> allItems) {
    HashMap<String, Double> values = new HashMap<String, Double>();
    double nationalTotal = 0D;
    double roamingTotal = 0D;
    for (int k = 0; k < allItems.size(); k++) {
      if (allItems.get(k).getAmounts().get("0") != null) {
        nationalTotal += allItems.get(k).getAmounts().get("0");
      }
      if (allItems.get(k).getAmounts().get("3") != null) {
        roamingTotal += allItems.get(k).getAmounts().get("3");
      }
    }
    if (nationalTotal != 0) {
      values.put("0", nationalTotal);
    }
    if (roamingTotal != 0) {
      values.put("3", roamingTotal);
    }
    return values;

  }

  /**
   * Same summing for unit keys "1", "3" and "2", again dropping any key whose total is zero.
   */
  private HashMap<String, Double> aggregateUnitUsage(ArrayList<AmountHolder> allItems) {
    HashMap<String, Double> values = new HashMap<String, Double>();
    double nationalTotal = 0D;
    double roamingTotal = 0D;
    double internationalTotal = 0D;
    for (int k = 0; k < allItems.size(); k++) {
      if (allItems.get(k).getAmounts().get("1") != null) {
        nationalTotal += allItems.get(k).getAmounts().get("1");
      }
      if (allItems.get(k).getAmounts().get("3") != null) {
        roamingTotal += allItems.get(k).getAmounts().get("3");
      }
      if (allItems.get(k).getAmounts().get("2") != null) {
        internationalTotal += allItems.get(k).getAmounts().get("2");
      }
    }
    if (nationalTotal != 0) {
      values.put("1", nationalTotal);
    }
    if (roamingTotal != 0) {
      values.put("3", roamingTotal);
    }
    if (internationalTotal != 0) {
      values.put("2", internationalTotal);
    }
    return values;
  }

  /**
   * Adds every amount under every key of every holder and divides by the number of holders, giving
   * the mean per period. Example: three periods totalling 3, 0 and 6 give 3.0. A null list gives
   * 0; null holders or amount maps add nothing but still count in the divisor.
   */
  private float averageUsage(ArrayList<AmountHolder> allItems) {
    float total = 0f;
    float value;
    if (allItems == null) {
      return 0f;
    }
    for (int i = 0; i < allItems.size(); i++) {
      if (allItems.get(i) != null && allItems.get(i).getAmounts() != null) {
        Iterator<String> keySetIterator = allItems.get(i).getAmounts().keySet().iterator();
        while (keySetIterator.hasNext()) {
          String typeKey = keySetIterator.next();
          value = allItems.get(i).getAmounts().get(typeKey).floatValue();
          total += value;
        }
      }
    }
    return total / allItems.size();
  }


  /**
   * Builds one bar per period with key "0" and key "3" stacked in that order; a missing key counts
   * as 0.
   */
  private void updateDataChart(final List<AmountHolder> dataUsage,
      final ArrayList<String> periodLabels) {
    float nationalUsage;
    float roamingUsage;
    // Both lists are reversed together so each label stays paired with its period, and the
    // caller's field lists change order as well.
    Collections.reverse(dataUsage);
    Collections.reverse(periodLabels);
    ArrayList<BarEntry> dataEntries = new ArrayList<BarEntry>();
    for (int i = 0; i < dataUsage.size(); i++) {
      AmountHolder item = dataUsage.get(i);
      if (item.getAmounts().get("0") != null) {
        nationalUsage = item.getAmounts().get("0").floatValue();
      } else {
        nationalUsage = 0f;
      }
      if (item.getAmounts().get("3") != null) {
        roamingUsage = item.getAmounts().get("3").floatValue();
      } else {
        roamingUsage = 0f;
      }
      dataEntries.add(
          new BarEntry(i, new float[]{nationalUsage, roamingUsage}, periodLabels.get(i)));
    }
    getView().showDataChart(periodLabels, dataEntries, dataColors);
  }


  /**
   * Same as updateDataChart for units; the stack order is key "1", "3", "2", matching unitColors,
   * though the locals are read in a different order.
   */
  private void updateUnitChart(final ArrayList<AmountHolder> unitUsage,
      final ArrayList<String> periodLabels) {
    float nationalUsage;
    float roamingUsage;
    float internationalUsage;
    Collections.reverse(unitUsage);
    Collections.reverse(periodLabels);
    ArrayList<BarEntry> unitEntries = new ArrayList<BarEntry>();
    for (int i = 0; i < unitUsage.size(); i++) {
      AmountHolder item = unitUsage.get(i);
      if (item.getAmounts().get("1") != null) {
        nationalUsage = item.getAmounts().get("1").floatValue();
      } else {
        nationalUsage = 0f;
      }
      if (item.getAmounts().get("2") != null) {
        internationalUsage = item.getAmounts().get("2").floatValue();
      } else {
        internationalUsage = 0f;
      }
      if (item.getAmounts().get("3") != null) {
        roamingUsage = item.getAmounts().get("3").floatValue();
      } else {
        roamingUsage = 0f;
      }
      unitEntries.add(new BarEntry(i,
          new float[]{nationalUsage, roamingUsage, internationalUsage},
          periodLabels.get(i)));
    }
    getView().showUnitsChart(periodLabels, unitEntries, unitColors);
  }

  /**
   * True when every holder has a null or empty amount map, which after aggregation means every
   * period summed to zero; an empty list also counts as empty.
   */
  private boolean isEmptyUsage(ArrayList<AmountHolder> usage) {
    for (AmountHolder item : usage) {
      if (item.getAmounts() != null && !item.getAmounts().isEmpty()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Appends the same three labels to each list; each runs from periodSize-1 days before current up
   * to current, then current steps back a whole period for the next one.
   */
  private void buildPeriodLabels() {
    DateCalculator current = new DateCalculator(period);
    for (int i = 0; i < 3; i++) {
      unitLabels.add(
          current.minusDays(periodSize - 1).format("d.M.") + " - " + current.format("d.M."));
      dataLabels.add(
          current.minusDays(periodSize - 1).format("d.M.") + " - " + current.format("d.M."));
      current = current.minusDays(periodSize);
    }
  }

  /**
   * Sends both filter lists to the view as legends with their section titles; calling the getters
   * also replaces the filter fields.
   */
  private void loadFilterTitles() {
    List<LabelCount> dataFilters = this.getDataFilters();
    List<LabelCount> unitFilters = this.getUnitFilters();
    List<LabelCount> dataOffers = dataFilters;
    getView().setDataUsageTypes(dataOffers,
        getContext().getResources().getString(R.string.usage_history_filters_data_title));
    List<LabelCount> unitOffers = unitFilters;
    getView().setUnitsUsageTypes(unitOffers,
        getContext().getResources().getString(R.string.usage_history_filters_units_title));
  }

  @Override
  public float getPrimaryTotal() {
    return averageUsage(dataUsage);
  }

  @Override
  public float getSecondaryTotal() {
    return averageUsage(unitUsage);
  }


  @Override
  public void loadUsage(UsageHistory usage) {
    int periodLength;
    ArrayList<AmountHolder> tempdataUsage;
    ArrayList<AmountHolder> tempunitUsage;
    // Refreshed first so the period length read next reflects current settings.
    AnalyticsSettings.getInstance().refresh();
    periodLength = AnalyticsSettings.getInstance().getPeriodLength();
    periodSize = periodLength;
    period = PeriodFactory.createDateCalculator(periodLength);
    // Asks for three periods' worth of items; index 0 of the result holds data items and index 1
    // unit items.
    List<HashMap<String, AmountHolder>> usageItems = usage
        .getUsage(period,
            periodLength * 3);
    HashMap<String, AmountHolder> dataItems = usageItems.get(0);
    HashMap<String, AmountHolder> unitItems = usageItems.get(1);
    dataLabels = new ArrayList<String>();
    unitLabels = new ArrayList<String>();
    tempdataUsage = new ArrayList<AmountHolder>();
    tempunitUsage = new ArrayList<AmountHolder>();
    dataUsage = new ArrayList<AmountHolder>();
    unitUsage = new ArrayList<AmountHolder>();

    // building data usage, one aggregate per period
    int start = 0;
    int end = periodSize;

    for (Map.Entry<String, AmountHolder> entry : dataItems.entrySet()) {
      tempdataUsage.add(entry.getValue());
    }

    // Slices [0,p), [p,2p) and [2p,3p) become periods 0, 1 and 2; with p=7 that is items 0-6, 7-13
    // and 14-20. Fewer than 3p items makes subList throw IndexOutOfBoundsException.
    for (int unitPeriod = 0; unitPeriod < 3; unitPeriod++) {
      AmountHolder item = new AmountHolder();
      ArrayList<AmountHolder> aggregationList = new ArrayList<AmountHolder>(
          tempdataUsage.subList(start, end));
      item.setAmounts(aggregateDataUsage(aggregationList));
      dataUsage.add(unitPeriod, item);
      start += periodSize;
      end += periodSize;
    }

    // The window is reset before slicing the unit items.
    start = 0;
    end = periodSize;
    // building units usage

    for (Map.Entry<String, AmountHolder> entry : unitItems.entrySet()) {
      tempunitUsage.add(entry.getValue());
    }

    for (int unitPeriod = 0; unitPeriod < 3; unitPeriod++) {
      AmountHolder item = new AmountHolder();
      ArrayList<AmountHolder> aggregationList = new ArrayList<AmountHolder>(
          tempunitUsage.subList(start, end));
      item.setAmounts(aggregateUnitUsage(aggregationList));
      unitUsage.add(unitPeriod, item);
      start += periodSize;
      end += periodSize;
    }

    loadFilterTitles();

    // Labels must exist before the chart updates, which read and reverse them.
    buildPeriodLabels();

    // A chart is shown only if there were items and at least one period has a non-zero total;
    // otherwise the view gets showLoading.
    if (!tempdataUsage.isEmpty() && dataUsage != null
        && !dataUsage.isEmpty() && !isEmptyUsage(dataUsage)) {
      updateDataChart(dataUsage, dataLabels);
    } else {
      getView().showLoading();
    }

    if (!tempunitUsage.isEmpty() && unitUsage != null && !dataUsage
        .isEmpty() && !isEmptyUsage(unitUsage)) {
      updateUnitChart(unitUsage, unitLabels);
    } else {
      // Reached when there are no unit items or every unit period summed to zero.
      getView().showUnitsAllEmpty();
    }
  }

  /**
   * Ids 0 and 1 follow the data stack order, and the colours repeat dataColors.
   */
  public List<LabelCount> getDataFilters() {
    dataFilters = new ArrayList<LabelCount>();
    dataFilters
        .add(new LabelCount(0, StringUtils.getString(R.string.usage_history_filters_national),
            Color.parseColor("#e62704")));
    dataFilters.add(new LabelCount(1, StringUtils.getString(R.string.usage_history_filters_roaming),
        Color.parseColor("#bd3dc2")));
    return dataFilters;
  }

  /**
   * Three legend entries with ids 0 to 2, in the same colour order as unitColors.
   */
  public List<LabelCount> getUnitFilters() {
    unitFilters = new ArrayList<LabelCount>();
    unitFilters.add(
        new LabelCount(0, getContext().getResources().getString(R.string.usage_history_filters_national),
            Color.parseColor("#ffa700")));
    unitFilters.add(new LabelCount(1, getContext().getResources().getString(R.string.usage_history_filters_roaming),
        Color.parseColor("#bd3dc2")));
    unitFilters.add(
        new LabelCount(2, getContext().getResources().getString(R.string.usage_history_filters_international),
            Color.parseColor("#3dc2a2")));
    return unitFilters;
  }

}
