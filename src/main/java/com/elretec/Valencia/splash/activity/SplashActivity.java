/*
 * Activity that hosts the splash fragment in a shared base layout with the toolbar hidden. On
 * creation it checks whether the device is rooted; if so it shows a confirmation dialog and adds
 * the fragment only when the negative button is chosen, while the positive button and cancelling
 * finish the activity. On a device that is not rooted the fragment is added at once.
 */
package com.elretec.Valencia.splash.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.base.ui.BaseActivity;

import com.elretec.Valencia.splash.SplashFragment;

import de.vodafone.callyaflex.R;

import util.DialogHelper;
import util.RootChecker;
import util.StringUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Left empty; this activity builds its root warning dialog itself in onCreate.
     */
    @Override
    public void showRootDetectionDialog() {
    }

    @Override
    public void setupContent() {
        setDialogShowing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_base_layout);
        // Must follow setContentView, because the toolbar view only exists once the layout is set.
        findViewById(R.id.tool_bar).setVisibility(View.GONE);

        RootChecker rootChecker = new RootChecker(this);

        if (rootChecker.isRooted()) {
            // Empty title and icon 0; the three callbacks send the positive, negative and cancel
            // actions to the handlers below.
            DialogHelper.createConfirmationDialog(
                    this,
                    "",
                    StringUtils.getString(R.string.splash_isroot_detection_dialog_message),
                    0,
                    StringUtils.getString(R.string.splash_isroot_detection_dialog_positive),
                    dialog -> onRootDialogPositive(dialog),
                    StringUtils.getString(R.string.splash_isroot_detection_dialog_negative),
                    dialog -> onRootDialogNegative(dialog),
                    dialog -> onRootDialogCancel(dialog)
            ).show();
        } else {
            // Replace rather than add: when the activity is recreated, a restored fragment in the
            // container is swapped for a new one instead of a second one being stacked.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_common_base_fragment_container, new SplashFragment())
                    .commit();
        }
    }

    private void onRootDialogCancel(Dialog dialog) {
        finish();
    }

    private void onRootDialogPositive(Dialog dialog) {
        // close app
        finish();
    }

    /**
     * The negative choice continues into the app despite the root warning, through the same
     * transaction as the path for an unrooted device.
     */
    private void onRootDialogNegative(Dialog dialog) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_common_base_fragment_container, new SplashFragment())
                .commit();
    }
}
