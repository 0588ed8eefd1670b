/*
 * Fetches the permission list when the screen starts and turns each permission that resolveLabels
 * accepts into a MarketPermissionItemView. Each row carries its permission and service ids, so a
 * switch change reaches save with the ids it needs. The same loader then sends a single update.
 * Every result ends with showContent.
 */
package settings.marketing;

import android.widget.CompoundButton;

import com.elretec.Valencia.marketingpermissions.MarketPermissionItemView;

import java.util.ArrayList;

import analytics.Analytics;

import dalnorex.MarketingPermission;
import dalnorex.PermissionUpdate;

import marketing.MarketingPermissionsLoader;

/**
 * Loads the customer's marketing permissions and adds one row per known permission. A switch
 * saves its permission as "Y" or "N"; a failed save shows the inline error, whose retry sends it
 * again.
 */
public class MarketingPermissionsPresenterImpl extends MarketingPermissionsPresenter {

    private final MarketingPermissionsLoader api = new MarketingPermissionsLoader();

    @Override
    public void onStart() {
        Analytics.trackTimedEvent("settings:marketingpermissions");
        // A null list adds no rows but still reaches showContent, so the screen shows an empty
        // list rather than staying in progress.
        executeWithProgress(api.fetchPermissions(), new RequestCallback<ArrayList<MarketingPermission>>() {
            @Override
            public void onResult(ArrayList<MarketingPermission> permissions, boolean fromCache) {
                if (permissions != null) {
                    for (MarketingPermission permission : permissions) {
                        // Only permissions for which resolveLabels returns true get a row; the
                        // rest are skipped without notice.
                        if (permission.resolveLabels()) {
                            getView().addPermissionRow(createRow(permission));
                        }
                    }
                }
                getView().showContent();
            }
        });
    }

    /**
     * The ids set on the row are handed back by onToggle, which is how save knows which permission
     * and service the switch belongs to.
     */
    private MarketPermissionItemView createRow(MarketingPermission permission) {
        MarketPermissionItemView row = new MarketPermissionItemView(getContext());
        row.setTitle(permission.getTitle());
        row.setDesc(permission.getDescription());
        // The switch starts at the stored state, so the screen opens matching the backend.
        row.setMarketPermissionTb(permission.isEnabled());
        row.setPermissionID(permission.getPermissionId());
        row.setServiceID(permission.getServiceId());
        row.setToggleListener(new MarketPermissionItemView.OnToggleListener() {
            @Override
            public void onToggle(CompoundButton switchCompat, boolean isChecked, String permissionID, String serviceID) {
                save(permissionID, serviceID, isChecked);
            }
        });
        return row;
    }

    private void save(String permissionId, String serviceId, boolean enabled) {
        // Each toggle sends a list with exactly one update, so switching two rows gives two
        // separate requests.
        ArrayList<PermissionUpdate> updates = new ArrayList<>();
        updates.add(new PermissionUpdate(permissionId, serviceId, enabled ? "Y" : "N"));
        executeWithProgress(api.updatePermissions(updates), new RequestCallback<Void>() {
            @Override
            public void onResult(Void result, boolean fromCache) {
                // The result is Void; only the content state is restored.
                getView().showContent();
            }
        });
    }
}
