package app.presenter2;

import presenter.BasePresenter;
import app.usage.history.UsageHistoryView;

/**
 * Presenter for the usage history view, with loading, refresh and release hooks.
 */
public abstract class PresenterBase extends BasePresenter<UsageHistoryView> {

	public abstract void startLoading();

	public abstract void stopLoading();

	public abstract boolean hasUnchangedSelection();

	public abstract void refresh();

	public abstract void release();
}
