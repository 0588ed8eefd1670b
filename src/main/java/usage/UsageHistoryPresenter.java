/*
 * Abstract presenter for DailyUsageView that declares loading a usage history and paging to the
 * previous or next period.
 */
package usage;

import permissionview.DailyUsageView;

import presenter.BasePresenter;

import usagedata.UsageHistory;

public abstract class UsageHistoryPresenter extends BasePresenter<DailyUsageView> {
	public abstract void loadData(final UsageHistory usage);

	public abstract void showPreviousPeriod();

	public abstract void showNextPeriod();
}
