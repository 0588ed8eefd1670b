package app.onboarding2;

import java.util.ArrayList;

import analytics.Analytics;
import analytics.MapUtils;
import presenter.BasePresenter;
import app.requests.PermissionsLoader;
import app.response.ApiException;
import app.usage.events.ConversionView;
import dalnorex.PermissionUpdate;

class MarketPermissionCallback extends BasePresenter<ConversionView>.RequestCallback<PermissionsLoader> {
	final ConversionPresenterImpl screen;
	/**
	 * Holds the two updates built by ConversionPresenterImpl, with IPA at index 0 and GEO at index 1.
	 * Both entries must be present, because the event strings read them by index.
	 */
	final ArrayList permissions;

	MarketPermissionCallback(ConversionPresenterImpl presenter2, ArrayList permissionUpdates) {
		presenter2.super();
		screen = presenter2;
		permissions = permissionUpdates;
	}

	@Override
	protected BasePresenter.ErrorResult onError(ApiException exception) {
		// On failure the conversion step is never started. Content is shown again so the loading
		// state does not remain.
		Analytics.trackEvent(MapUtils.fillPlaceholders("callyaonboarding:marketpermissions:0,1:error", ((PermissionUpdate) permissions.get(0)).getServiceId() + "_" + ((PermissionUpdate) permissions.get(0)).getNewPermissionValue(), ((PermissionUpdate) permissions.get(1)).getServiceId() + "_" + ((PermissionUpdate) permissions.get(1)).getNewPermissionValue()));
		screen.getView().showContent();
		return null;
	}

	// After the permissions are stored the conversion request follows
	@Override
	public void onSuccess(PermissionsLoader response, boolean fromCache) {
		Analytics.trackEvent(MapUtils.fillPlaceholders("callyaonboarding:marketpermissions:0,1:finish", ((PermissionUpdate) permissions.get(0)).getServiceId() + "_" + ((PermissionUpdate) permissions.get(0)).getNewPermissionValue(), ((PermissionUpdate) permissions.get(1)).getServiceId() + "_" + ((PermissionUpdate) permissions.get(1)).getNewPermissionValue()));
		screen.startConversion();
	}
}
