package app.orders.view;

import app.base.ui.ContentStateView;

import usagedata.UsageLoader;

/**
 * View of the usage history screen: shows the loaded usage in its monthly and daily tabs.
 */
public interface UsageHistoryMainView extends ContentStateView {

    void showUsage(UsageLoader usage);
}
