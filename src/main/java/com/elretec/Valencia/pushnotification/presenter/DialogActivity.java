/*
 * Shows a pushed notification as a two-button dialog on top of an activity that has no layout of
 * its own. onCreate reads the PushNotification from the intent extras and copies four payload
 * fields into notificationParams. It then asks NotificationRouter for a message type, which
 * getButtonText turns into the positive button's label. The positive button passes the message
 * name and those same params to PushNavigator. The negative button and a cancel only close the
 * dialog, and each of the three paths dismisses the dialog and finishes the activity.
 */
package com.elretec.Valencia.pushnotification.presenter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elretec.Valencia.core.app.BaseApplication;
import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

import navigation.PushNavigator;

import notification.NotificationRouter;

import push.PushNotification;

import util.DialogHelper;
import util.StringUtils;

public class DialogActivity extends AppCompatActivity {

    private PushNotification notification;
    /**
     * Built once in onCreate and reused by the positive-button callback, so the router and the
     * navigator see the same four values.
     */
    Bundle notificationParams;


    // messageId is the message type returned by NotificationRouter.resolveMessageType
    public String getButtonText(int messageId) {
        String buttonText;
        // Only types 0 and 7 get their own label; every other value falls back to the read label.
        switch (messageId) {
            case 7:
                buttonText = getString(R.string.diy_not_enough_balance_confirmation_popup_positive_button);
                break;
            case 0:
                buttonText = getString(R.string.push_notification_dialog_go_to_quick_check);
                break;
            default:
                buttonText = getString(R.string.push_notification_dialog_button_text_read);
                break;
        }
        return buttonText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays, because it
        // shows the notification text.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Bundle extras = getIntent().getExtras();
        // The key must match the one used to put the notification into the intent; if the intent
        // has no extras or no such entry, the dereferences below throw.
        notification = (PushNotification) extras.getSerializable("notification_masseage");
        notificationParams = new Bundle();
        notificationParams.putString("messageName", notification.getPayload().getMessageName());
        notificationParams.putString("correlation_id", notification.getPayload().getCorrelationId());
        notificationParams.putString("FreeUnitTypeCode", notification.getPayload().getFreeUnitTypeCode());
        notificationParams.putString("OfferInstState", notification.getPayload().getOfferInstState());

        // The resulting type is used only to choose the positive button's label through
        // getButtonText.
        int messageId = NotificationRouter.resolveMessageType(
                notification.getPayload().getMessageName(),
                BaseApplication.getInstance(),
                notificationParams,
                null);

        // The dialog body is the notification's message, the positive label comes from
        // getButtonText and the negative label from the add-on cancel string.
        DialogHelper.createDialog(this,
                "",
                notification.getMessage(),
                0,
                getButtonText(messageId),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        {
                            // Navigation runs before dismiss and finish, while this activity is
                            // still a usable context for starting the target.
                            PushNavigator.navigate(notification.getPayload().getMessageName(), DialogActivity.this, notificationParams, null, true, true);
                            dialog.dismiss();
                            DialogActivity.this.finish();
                        }
                    }
                },

                StringUtils.getString(R.string.addon_overview_book_popup_cancel),
                new ValenciaDialog.ButtonCallback() {

                    @Override
                    public void onClick(Dialog dialog) {

                        dialog.dismiss();
                        DialogActivity.this.finish();
                    }
                },
                new ValenciaDialog.CancelCallback() {
                    @Override
                    public void onCancel(Dialog d) {
                        // A cancel of the dialog behaves like the negative button: close and
                        // finish without navigating.
                        d.dismiss();
                        DialogActivity.this.finish();
                    }
                }).show();
    }
}
