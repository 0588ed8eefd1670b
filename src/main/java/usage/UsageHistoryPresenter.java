package usage;

import permissionview.PermissionsView;

import presenter.BasePresenter;

import usagedata.UsageLoader;

/**
 * Implementations step the shown period back or forward by one page.
 */
public abstract class UsageHistoryPresenter extends BasePresenter<PermissionsView> {
	public abstract void loadData(final UsageLoader loader);

	public abstract void showPreviousPeriod();

	public abstract void showNextPeriod();
}
