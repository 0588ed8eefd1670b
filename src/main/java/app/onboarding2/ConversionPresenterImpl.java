/*
 * Runs the onboarding conversion as two chained requests. startOnboarding shows loading and
 * submits the IPA and GEO market permissions, built from the consent flags.
 * MarketPermissionCallback then calls startConversion, whose catalog request ends in
 * ConversionCallback calling showConvertPopup. The popup's button closes this presenter and opens
 * the start screen. The consent setters must run before startOnboarding, because the flags are
 * read only when the request is built.
 */
package app.onboarding2;

import android.app.Dialog;
import android.view.View;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import analytics.Analytics;
import analytics.MapUtils;
import app.data.ListDataSource;
import util.DialogHelper;
import util.NavigationHelper;
import dalnorex.PermissionUpdate;

public class ConversionPresenterImpl extends ConversionPresenter {

	/**
	 * Both flags default to false, so a consent that is never set is sent as "N".
	 */
	private boolean ipaConsent = false;
	private boolean geoConsent = false;
	private final ListDataSource permissionsManager;

	public ConversionPresenterImpl() {
		permissionsManager = new ListDataSource();
	}

	private void submitMarketPermissions() {
		ArrayList<PermissionUpdate> permissionUpdates = new ArrayList();
		// Each update starts as "N". IPA sits at index 0 and GEO at index 1, and the callbacks
		// read them by these indexes.
		permissionUpdates.add(new PermissionUpdate("IPA", "NONE", "N"));
		permissionUpdates.add(new PermissionUpdate("GEO", "NONE", "N"));
		if(ipaConsent)
			permissionUpdates.get(0).setNewPermissionValue("Y");
		if(geoConsent)
			permissionUpdates.get(1).setNewPermissionValue("Y");
		// With only IPA consent, the placeholders become IPA_Y and GEO_N.
		Analytics.trackEvent(MapUtils.fillPlaceholders("callyaonboarding:marketpermissions:0,1:start", permissionUpdates.get(0).getServiceId() + "_" + permissionUpdates.get(0).getNewPermissionValue(), permissionUpdates.get(1).getServiceId() + "_" + permissionUpdates.get(1).getNewPermissionValue()));
		execute(permissionsManager.loadItems(permissionUpdates), new MarketPermissionCallback(this, permissionUpdates));
	}

	final void startConversion() {
		Analytics.trackEvent("callyaonboarding:callyaconversion:start");
		execute(permissionsManager.loadCatalog(), new ConversionCallback(this));
	}

	final void showConvertPopup() {
		DialogHelper.buildDialog(getContext(), null, getContext().getResources().getString(R.string.on_boarding_convert_to_valencia_offer_popup_message), R.drawable.success, getContext().getResources().getString(R.string.on_boarding_convert_to_valencia_offer_popup_button), new ValenciaDialog.ButtonCallback() {
			@Override
			public void onClick(Dialog dialog) {
				ConversionPresenterImpl.this.close();
				NavigationHelper.openStartScreen(ConversionPresenterImpl.this.getContext(), null);
			}
		}, null).show();
	}

	@Override
	public void setIpaConsent(boolean consent) {
		this.ipaConsent = consent;
	}

	@Override
	public void setGeoConsent(boolean consent) {
		this.geoConsent = consent;
	}

	@Override
	public void showSubmitButton(View intro) {
		intro.setEnabled(true);
	}

	@Override
	public void startOnboarding() {
		getView().showLoading();
		submitMarketPermissions();
	}
}
