/*
 * Base for the app's activities that ties each screen's lifecycle to shared app state. onCreate
 * builds the screen through the subclass's setupContent. onStart and onStop register the activity
 * with the default EventBus so a sticky RootDetectionEvent reaches it. onResume and onPause
 * register the local push receiver and record the activity as current in BaseApplication.
 * onSaveInstanceState writes the CMS content, balances and analytics user and quota data under
 * fixed keys, and onRestoreInstanceState reads them back into those singletons.
 */
package app.base.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.customer.CustomerInfo;

import balance2.BalanceManager;

import cms.CmsContent;

import com.elretec.Valencia.core.app.BaseApplication;

import de.vodafone.callyaflex.R;

import event.RootDetectionEvent;

import org.greenrobot.eventbus.Subscribe;

import app.quota.QuotaResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import settings.AnalyticsSettings;

import session.Session;

import util.DialogHelper;
import util.StringUtils;

public abstract class BaseActivity extends AppCompatActivity {

    boolean dialogPending = false;
    private boolean dialogShowing = false;

    /**
     * Shared by every subclass instance; holds whichever activity most recently ran onResume, so
     * it may point to another activity by the time this one is destroyed.
     */
    private static BaseActivity registeredActivity;

    /**
     * The button callback finishes this activity whatever dialog is passed in.
     */
    private void closeOnDialogButton(Dialog dialog) {
        finish();
    }


    public abstract void setupContent();


    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Registered through LocalBroadcastManager under the action push_notification_event, so only
     * broadcasts sent through the same manager in this process reach it; paired with
     * unregisterPushReceiver in onPause.
     */
    private void registerPushReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("push_notification_event"));
    }

    private void unregisterPushReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    /**
     * Type 0 gives the quick-check text and 7 the top-up text; any other value, negatives
     * included, falls through to the read text, so 3 yields
     * push_notification_dialog_button_text_read.
     */
    public String getPushButtonText(int notification_type) {
        if (notification_type == 0) {
            return getString(R.string.push_notification_dialog_go_to_quick_check);
        } else if (notification_type == 7) {
            return getString(R.string.push_notification_dialog_go_to_topup_screen);
        }
        return getString(R.string.push_notification_dialog_button_text_read);
    }


    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }

    public void showRootDetectionDialog() {

        // Empty title, the detection message and a single positive button that finishes the
        // activity.
        DialogHelper.createDialog(this, "", StringUtils.getString(R.string.splash_adb_detection_message), 0, StringUtils.getString(R.string.splash_isroot_detection_dialog_positive), dialog -> closeOnDialogButton(dialog)).show();
        // Removing sticky events right after showing the dialog keeps EventBus from replaying the
        // RootDetectionEvent to the next activity that registers in onStart; this also drops every
        // other sticky event held at that moment.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super, so subclasses build their views before onStart,
        // onRestoreInstanceState and onResume.
        setupContent();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set in onResume and cleared here unless another activity has registered since.
        if (registeredActivity == this) {
            registeredActivity = null;
            BaseApplication.getInstance().setCurrentActivity(null);
        }
    }

    /**
     * Because it is sticky, an event posted earlier is delivered as soon as register runs in
     * onStart, and MAIN mode shows the dialog on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RootDetectionEvent event) {
        showRootDetectionDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterPushReceiver();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            // The four keys must match those written in onSaveInstanceState; a key that was not
            // saved reads as null, and that null is passed on.
            Session.setCms((CmsContent) savedInstanceState.getSerializable("CMS"));
            AnalyticsSettings.getInstance().setUser((CustomerInfo) savedInstanceState.getSerializable("USER"));
            AnalyticsSettings.getInstance().setQuickCheckRequest((QuotaResponse) savedInstanceState.getSerializable("QuickCheckRequest"));
            // updateBalances, not setBalances: its broadcast redraws the app bar, drawn in onCreate before this restore.
            BalanceManager.getInstance().updateBalances((ArrayList) savedInstanceState.get("Balance"));

            savedInstanceState.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerPushReceiver();
        registeredActivity = this;
        BaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // CMS and Balance are written only when a session exists, and the two analytics entries
        // only when AnalyticsSettings has an instance; all of them are put before super runs.
        if(Session.getInstance() != null) {
            outState.putSerializable("CMS", Session.getInstance().getCms());
            outState.putSerializable("Balance",
                    BalanceManager.getInstance().getBalances());
        }

        if (AnalyticsSettings.getInstance() != null) {
            outState.putSerializable("QuickCheckRequest", AnalyticsSettings.getInstance().getQuickCheckRequest());
            outState.putSerializable("USER", AnalyticsSettings.getInstance().getUser());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; EventBus throws if the same subscriber registers twice
        // without it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
