package analyticspresenter;

import app.base.ui.ContentStateView;

import presenter.BasePresenter;

/**
 * Presenter contract for the analytics consent switch.
 */
public abstract class AnalyticsPresenter extends BasePresenter<ContentStateView> {

    public abstract void setAnalyticsEnabled(boolean enabled);
}
