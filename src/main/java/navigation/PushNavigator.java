package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.inbox.overview.ui.InboxOverviewFragment;
import com.elretec.Valencia.splash.activity.SplashActivity;

import app.inbox2.InboxMessage;

import notification.NotificationRouter;

import settings.AnalyticsSettings;

import util.NavigationHelper;

/**
 * Follows the button of a push message or of a system message: the same codes pick the screen as
 * pick the button's text (7 top-up, 0 quick check, any other "read").
 */
public class PushNavigator {

    /**
     * Set by callers inside the signed-in app. Without it a push opens its screen only while a
     * customer is signed in, else the app's start; navigate resets it.
     */
    public static boolean forceNavigate = false;

    public static void navigate(String messageName, Context context, Bundle params, InboxMessage message,
                                boolean fromPush) {
        navigate(messageName, context, params, message, fromPush, fromPush);
    }

    /**
     * @param fromPush  the code comes from the push payload in params, else from the message
     * @param openInbox "read" opens the message in the inbox (params carry "correlation_id" and
     *                  "messageName"); else it closes the current screen, where the message is shown
     */
    public static void navigate(String messageName, Context context, Bundle params, InboxMessage message,
                                boolean fromPush, boolean openInbox) {
        boolean force = forceNavigate;
        forceNavigate = false;
        if (!force && !AnalyticsSettings.getInstance().isEnabled()) {
            NavigationHelper.startIntent(context, new Intent(context, SplashActivity.class));
            return;
        }
        int code = fromPush ? NotificationRouter.resolveMessageType(messageName, context, params, message)
                : messageCode(message);
        if (code == 7) {
            NavigationHelper.goToTopUp(context);
        } else if (code == 0) {
            NavigationHelper.openHome(context);
        } else if (openInbox) {
            NavigationHelper.startIntent(context, AppbarCommonActivity.createIntentWithArgs(context,
                    InboxOverviewFragment.class.getName(), params));
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The code of an inbox message, as SystemMessagePresenter picks its button text.
     */
    private static int messageCode(InboxMessage message) {
        switch (message.getMessageName()) {
            case "ElmeLinMaxAmountReached":
            case "InsffcntBalance":
            case "RchrgReminder":
            case "MnthlyRcrngFeeDdctnFailure":
            case "MnthlyRcrngFeeDdctnRemndrLwBlnc":
                return 7;
            case "DataUsgNtfctnThrshld1":
            case "DataUsgNtfctnThrshld2":
                int offer = NotificationRouter.classifyOffer(message);
                return offer == 0 ? 0 : offer == 2 ? 7 : 2;
            default:
                return 2;
        }
    }
}
