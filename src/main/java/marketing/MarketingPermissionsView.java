package marketing;

import com.elretec.Valencia.marketingpermissions.MarketPermissionItemView;

import app.base.ui.ContentStateView;

public interface MarketingPermissionsView extends ContentStateView {
	/**
	 * Adds one permission row to the list.
	 */
	void addPermissionRow(final MarketPermissionItemView itemView);
}
