package settings.marketing;

import marketing.MarketPermissionPresenter;

import presenter.BasePresenter;

/**
 * Presenter contract for the marketing permissions screen (the view is MarketPermissionPresenter).
 */
public abstract class BaseMarketingFragment extends BasePresenter<MarketPermissionPresenter> {
}
