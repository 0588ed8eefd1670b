package settings.marketing;

import marketing.MarketingPermissionsView;

import presenter.BasePresenter;

/**
 * Presenter contract for the marketing permissions screen (the view is MarketingPermissionsView).
 */
public abstract class MarketingPermissionsPresenter extends BasePresenter<MarketingPermissionsView> {
}
