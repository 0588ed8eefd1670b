package app.usage.chart;

import presenter.BasePresenter;

import app.bookings.MonthlyUsageView;

import usagedata.UsageHistory;

/**
 * Charts usage into a MonthlyUsageView; the totals read state that loadUsage fills in.
 */
public abstract class UsageChartPresenter extends BasePresenter<MonthlyUsageView> {

  public abstract void loadUsage(UsageHistory usage);

  public abstract float getPrimaryTotal();

  public abstract float getSecondaryTotal();

}
