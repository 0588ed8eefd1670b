package app.orders.view;

import app.base.ui.ContentStateView;

import usagedata.UsageHistory;

/**
 * View of the usage history screen: shows the loaded usage in its monthly and daily tabs.
 */
public interface UsageHistoryMainView extends ContentStateView {

    void showUsage(UsageHistory usage);
}
