package marketing;

import com.elretec.Valencia.marketingpermissions.MarketPermissionItemView;

import app.base.ui.ContentStateView;

public interface MarketPermissionPresenter extends ContentStateView {
	/**
	 * Adds item click handling on top of the content-state view contract.
	 */
	void onPermissionItemClicked(final MarketPermissionItemView itemView);
}
