package app.presenter2;

import presenter.BasePresenter;
import app.usage.history.DiyView;

/**
 * Presenter for the DIY view, with loading, refresh and release hooks.
 */
public abstract class DiyPresenter extends BasePresenter<DiyView> {

	public abstract void startLoading();

	public abstract void stopLoading();

	public abstract boolean hasUnchangedSelection();

	public abstract void refresh();

	public abstract void release();
}
