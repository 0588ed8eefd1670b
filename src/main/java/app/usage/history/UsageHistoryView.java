package app.usage.history;

import java.util.List;

import app.base.ui.ContentStateView;

import chartmodel.BarEntry;

/**
 * View contract for the usage history screen. It inherits ContentStateView and adds progress,
 * plan, chart and dialog calls.
 */
public interface UsageHistoryView extends ContentStateView {

  void showProgress();

  void hideProgress();

  boolean isDataAvailable();

  void showError2(String errorMessage);

  int getFilterColor(int i);

  void showPlans(List<BarEntry> planEntries);

  void clearPlans();

  boolean hasPlans();

  void showEmptyState();

  void showTitle(String title);

  void setSelectedRange(int startIndex, int endIndex);

  void refreshChart();

  void showMessage(String message);

  void showDialog(String title);

  void setChartVisible(boolean visible);

  void onBackPressed();
}
