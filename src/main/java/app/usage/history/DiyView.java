package app.usage.history;

import java.util.List;

import app.base.ui.ContentStateView;

import chartmodel.BarEntry;

/**
 * View contract for the DIY plan screen. It inherits ContentStateView and adds toolbar button,
 * price, chart and discount calls.
 */
public interface DiyView extends ContentStateView {

  void showProgress();

  void hideProgress();

  boolean isDataAvailable();

  void showPrice(String price);

  int getSelectedIndex(int position);

  void setBars(List<BarEntry> planEntries);

  void clearPlans();

  boolean isReturningUser();

  void openQuickCheck();

  void showStartDate(String date);

  void setSelectedIndex(int position, int index);

  void hideDiscount();

  void showDiscount(String message);

  void showCycleDuration(String duration);

  void setChartVisible(boolean visible);

  void onBackPressed();
}
