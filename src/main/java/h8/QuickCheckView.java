package h8;

import java.util.List;

import app.addon.AddonItem;
import app.addon.AddonSection;
import app.base.ui.ContentStateView;

import com.elretec.Valencia.quickcheck.fragment.CustomSwipeToRefreshLayout;

import nc.MeterChartModel;

/**
 * The quick check screen as QuickCheckPresenter drives it: the meter chart of the quotas, the
 * add-on panel, the no-money panel of a passive tariff and the over-limit warning.
 */
public interface QuickCheckView extends ContentStateView {

    /**
     * Slides the add-on panel in.
     */
    void showAddons(List<AddonItem> addons);

    void showAddonsList(AddonSection section);

    void showMeterData(List<AddonItem> addons, MeterChartModel model, boolean animate);

    void updateMeterValue(int min, int max);

    void redrawMeterChart();

    void hideMeterChart();

    /**
     * Hides the chart and both panels (nothing to show).
     */
    void hideAllViews();

    void showNoMoneyMessage(String dataMessage, String unitMessage);

    void hideNoMoneyLayout();

    /**
     * The over-limit warning with its text.
     */
    void showWarning(String message);

    void hideWarningTooltip();

    void onTooltipClick();

    /**
     * Ends the pull-to-refresh indicator.
     */
    void onRefreshComplete();

    void showTutorial();

    void setAppBarTitle(String appBarTitle);

    void setSwipeDownListener(CustomSwipeToRefreshLayout.OnSwipeDownListener onSwipeDownListener);

    void navigateToTopUp();

    void showSessionExpired();
}
