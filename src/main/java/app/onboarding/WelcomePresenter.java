/*
 * Runs the welcome step of onboarding. showWelcome only sets texts, while showStep records the
 * consent flag and loads marketing permissions, after which OffersCallback calls checkPushOffers.
 * From there either the push-offer dialog or the location-permission check runs. Both end in
 * continueOnboarding, which picks the final view action from the stored consent preference and
 * consentGiven.
 */
package app.onboarding;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.elretec.Valencia.core.custom.ValenciaDialog;

import androidx.core.content.ContextCompat;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import marketing.MarketingPermissionsLoader;

import dalnorex.MarketingPermission;
import dalnorex.PermissionUpdate;

import util.DialogHelper;
import util.NavigationHelper;
import util.PreferenceHelper;
import util.StringUtils;
import util.VersionUtils;

public class WelcomePresenter extends ConsentStepPresenter {

    /**
     * Loader used for both the permission fetch and the permission update.
     */
    MarketingPermissionsLoader api = new MarketingPermissionsLoader();

    /**
     * Set only by OffersCallback through setOffers; null until the first successful load.
     */
    private ArrayList<MarketingPermission> permissions;

    /**
     * Copied from showStep's callya argument; decides between finishWithDiy and completeOnboarding
     * once consent is stored.
     */
    boolean consentGiven = false;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void showStep(boolean callya, int code) {
        // The code argument is not used here.
        this.consentGiven = callya;
        loadPermissions();
    }

    @Override
    public void showWelcome(boolean switchFlow) {
        // switchFlow picks the welcoming-back title and subtitle, otherwise the greeting ones; the
        // button text is the same in both cases.
        String welcomeTitle = StringUtils
                .getString(switchFlow ? R.string.on_boarding_welcomingback_user_title_label :
                        R.string.on_boarding_greeting_user_title_label);

        String welcomeSubtitle = StringUtils
                .getString(switchFlow ? R.string.on_boarding_welcomingback_user_subtitle_label :
                        R.string.on_boarding_greeting_user_subtitle_label);

        String proceedButtonTitle = StringUtils
                .getString(R.string.on_boarding_welcoming_back_proceed_button_title);

        getView().setTitle(welcomeTitle);
        getView().setSubtitle(welcomeSubtitle);
        getView().setButtonText(proceedButtonTitle);


    }

    private void loadPermissions() {
        getView().showLoading();
        executeWithProgress(api.fetchPermissions(), new OffersCallback(this));
    }

    final void checkPushOffers() {
        // A null or empty list, or one without a PSH entry, does nothing, so onboarding does not
        // continue from here; each PSH entry runs its own branch.
        if (permissions != null && permissions.size() > 0) {
            for (MarketingPermission permission : permissions) {
                if (permission.getPermissionId().equalsIgnoreCase("PSH")) {
                    // Y in any case means push is already allowed, so only the location check
                    // remains; any other value offers push first.
                    if (permission.getPermissionValue().equalsIgnoreCase("Y")) {
                        checkLocationPermission();
                    } else {
                        showPushOfferDialog();
                    }
                }
            }
        }
    }

    private void continueOnboarding() {
        // Example: consent stored and consentGiven true ends with finishWithDiy; consent not yet
        // stored opens the next screen regardless of consentGiven.
        if (PreferenceHelper.getBoolean("isUserAcceptConsent", false)) {
            if (consentGiven) {
                getView().finishWithDiy();
            } else {
                getView().completeOnboarding();
            }
        } else {
            getView().openNextScreen();
        }
    }

    private void requestLocationPermission() {
        // Returns without calling continueOnboarding when Dexter already has a request open.
        if (Dexter.isRequestOngoing()) {
            return; // the request is already in progress
        }
        Dexter.checkPermission(new PermissionListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Goes on to the system prompt without showing a rationale of its own.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Marks the permission as asked, so checkLocationPermission will not request it
                // again.
                PreferenceHelper.putBoolean("first_Location_permission_requested", true);
                if (response.isPermanentlyDenied()) {
                    // The first permanent denial only sets the never-show flag; a permanent denial
                    // when that flag is already present opens the app settings.
                    if (PreferenceHelper.hasFlag("never_show_Location_permission")) {
                        openAppSettings();
                    } else {
                        PreferenceHelper.putBoolean("never_show_Location_permission", true);
                    }
                }
                // Onboarding continues after any denial, permanent or not.
                continueOnboarding();
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                PreferenceHelper.putBoolean("first_Location_permission_requested", true);
                continueOnboarding();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void checkLocationPermission() {
        String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
        boolean permissionGranted = ContextCompat.checkSelfPermission(getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
        boolean locationAlreadyAsked = PreferenceHelper
                .hasFlag("first_Location_permission_requested");
        // Runtime permission prompts exist only from Android 6.0; on older versions, when the
        // permission is already granted, or once it has been asked, the flow goes straight on.
        if (VersionUtils.isAtLeastMarshmallow() && !permissionGranted && !locationAlreadyAsked) {
            requestLocationPermission();
        } else {
            continueOnboarding();
        }
    }

    final void setOffers(ArrayList<MarketingPermission> permissions) {
        this.permissions = permissions;
    }

    private void saveOffers() {
        ArrayList<PermissionUpdate> permissionsUpdated = new ArrayList<>();
        PermissionUpdate permissionUpdate = new PermissionUpdate();
        // Builds a single update switching PSH to Y for service VAPP; the list holds just this one
        // entry.
        permissionUpdate.setNewPermissionValue("Y");
        permissionUpdate.setServiceId("VAPP");
        permissionUpdate.setPermissionId("PSH");
        permissionsUpdated.add(permissionUpdate);
        executeWithProgress(api.updatePermissions(permissionsUpdated), new SaveOffersCallback(this));

    }

    private void openAppSettings() {
        NavigationHelper.openAppSettings(getContext());
    }

    final void showPushOfferDialog() {
        ValenciaDialog dialog = DialogHelper.createDialog(getContext(),
            null,
            StringUtils.getString(R.string.push_notification_offers_popup_message),
            0,
            StringUtils.getString(R.string.push_notification_offers_allow_popup_button),

            new ValenciaDialog.ButtonCallback() {
                @Override
                public void onClick(Dialog dialog) {
                    // Sends the opt-in and then checks the location permission without waiting for
                    // the update request to finish.
                    saveOffers();
                    checkLocationPermission();
                }
            },

            StringUtils.getString(R.string.push_notification_offers_deny_popup_button),

            new ValenciaDialog.ButtonCallback() {
                @Override
                public void onClick(Dialog dialog) {
                    // Declining skips both the update and the location check.
                    continueOnboarding();
                }
            }, null);
        dialog.show();
    }
}
