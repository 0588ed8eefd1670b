/*
 * Holds the values for one DIY selection screen, filled by one of two constructors and read
 * through getters. The long constructor sets the text fields, selected range and raw amounts but
 * not usageFilter; the short one sets usageFilter but leaves description, unit and subtitle null,
 * the selection at -1 and the raw amounts at 0. No setters are shown, so every field keeps what
 * its constructor gave it.
 */
package app.usage.history;

import com.elretec.Valencia.diy.model.dto.DiyCombination;

import java.util.List;
import java.util.Map;

import balance.CurrencyAmount;

import chartmodel.BarEntry;

/**
 * Value holder for the DIY screen. Which fields are filled depends on the constructor
 * used; the rest keep Java defaults or -1.
 */
public class DiyModel {

  private final String title;
  private final int rangeStart;
  private final int rangeEnd;
  private final BarEntry primaryPlan;
  private final BarEntry secondaryPlan;
  private final int startIndex;
  private final int endIndex;
  private final Map<Integer, ChargeItem> primaryCharges;
  private final Map<Integer, ChargeItem> secondaryCharges;
  private final List<DiyCombination> combinations;
  private final int startDay;
  private final int endDay;
  private final String label;
  private final double amount;
  private final Double discount;
  private CurrencyAmount usageFilter;
  private final boolean enabled;
  private final int startOffset;
  private final int endOffset;
  private String description;
  private String unit;
  private String subtitle;

  /**
   * -1 means no selection; only the long constructor overwrites these.
   */
  private int selectedStart = -1;
  private int selectedEnd = -1;

  /**
   * Stored in units of 1/10000 and scaled down by getPrimaryAmount and getSecondaryAmount.
   */
  private double primaryRaw;
  private double secondaryRaw;

  /**
   * selectedEnd comes before selectedStart in the parameter list. primaryAmount and
   * secondaryAmount are unboxed into doubles, so passing null for either throws
   * NullPointerException.
   */
  public DiyModel(String title,
      String description, String unit, String subtitle,
      int startOffset, int endOffset, int rangeStart, int rangeEnd, BarEntry primaryPlan,
      BarEntry secondaryPlan, int startIndex, int endIndex,
      Map<Integer, ChargeItem> primaryCharges, Map<Integer, ChargeItem> secondaryCharges,
      List<DiyCombination> combinations, int startDay, int endDay, int selectedEnd,
      int selectedStart, String label, double amount, Double discount, boolean enabled,
      Double primaryAmount, Double secondaryAmount) {
    this.title = title;
    this.description = description;
    this.unit = unit;
    this.subtitle = subtitle;
    this.rangeStart = rangeStart;
    this.rangeEnd = rangeEnd;
    this.primaryPlan = primaryPlan;
    this.secondaryPlan = secondaryPlan;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.primaryCharges = primaryCharges;
    this.secondaryCharges = secondaryCharges;
    this.combinations = combinations;
    this.startDay = startDay;
    this.endDay = endDay;
    this.selectedStart = selectedStart;
    this.selectedEnd = selectedEnd;
    this.label = label;
    this.amount = amount;
    this.discount = discount;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.enabled = enabled;
    this.primaryRaw = primaryAmount;
    this.secondaryRaw = secondaryAmount;
  }

  /**
   * Leaves description, unit and subtitle null, the selection at -1 and both raw amounts at 0, so
   * getPrimaryAmount and getSecondaryAmount return 0.
   */
  public DiyModel(String title, int rangeStart, int rangeEnd,
      BarEntry primaryPlan,
      BarEntry secondaryPlan, int startIndex, int endIndex,
      Map<Integer, ChargeItem> primaryCharges,
      Map<Integer, ChargeItem> secondaryCharges, List<DiyCombination> combinations,
      int startDay, int endDay,
      String label, double amount, Double discount, CurrencyAmount usageFilter, boolean enabled,
      int startOffset, int endOffset) {
    this.title = title;
    this.rangeStart = rangeStart;
    this.rangeEnd = rangeEnd;
    this.primaryPlan = primaryPlan;
    this.secondaryPlan = secondaryPlan;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.primaryCharges = primaryCharges;
    this.secondaryCharges = secondaryCharges;
    this.combinations = combinations;
    this.startDay = startDay;
    this.endDay = endDay;
    this.label = label;
    this.amount = amount;
    this.discount = discount;
    this.usageFilter = usageFilter;
    this.enabled = enabled;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  public int getStartOffset() {
    return startOffset;
  }

  public int getEndOffset() {
    return endOffset;
  }

  public int getStartDay() {
    return startDay;
  }

  public int getEndDay() {
    return endDay;
  }

  public int getRangeStart() {
    return rangeStart;
  }

  public int getRangeEnd() {
    return rangeEnd;
  }

  public BarEntry getPrimaryPlan() {
    return primaryPlan;
  }

  public Map<Integer, ChargeItem> getPrimaryCharges() {
    return primaryCharges;
  }

  public String getUnit() {
    return unit;
  }

  public List<DiyCombination> getCombinations() {
    return combinations;
  }

  public double getAmount() {
    return amount;
  }

  public String getLabel() {
    return label;
  }

  // raw amounts carry four implied decimal places
  public double getPrimaryAmount() {
    // Example: a raw 125000 gives 12.5.
    return primaryRaw / Math.pow(10, 4);
  }

  /**
   * Boxed, so it can be null when a constructor was given null.
   */
  public Double getDiscount() {
    return discount;
  }

  public double getSecondaryAmount() {
    // Same scaling as getPrimaryAmount: a raw 99900 gives 9.99.
    return secondaryRaw / Math.pow(10, 4);
  }

  public int getSelectedEnd() {
    return selectedEnd;
  }

  public int getSelectedStart() {
    return selectedStart;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public BarEntry getSecondaryPlan() {
    return secondaryPlan;
  }

  public Map<Integer, ChargeItem> getSecondaryCharges() {
    return secondaryCharges;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
