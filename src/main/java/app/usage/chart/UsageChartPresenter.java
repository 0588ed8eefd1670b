package app.usage.chart;

import presenter.BasePresenter;

import app.bookings.BookingView;

import usagedata.UsageHistory;

/**
 * Charts usage into a BookingView; the totals read state that loadUsage fills in.
 */
public abstract class UsageChartPresenter extends BasePresenter<BookingView> {

  public abstract void loadUsage(UsageHistory usage);

  public abstract float getPrimaryTotal();

  public abstract float getSecondaryTotal();

}
