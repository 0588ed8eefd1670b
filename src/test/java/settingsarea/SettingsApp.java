package settingsarea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.CmsConfigLoader;
import app.customer.CustomerInfo;

import de.vodafone.callyaflex.R;

import session.Session;

import settings.AnalyticsSettings;

import testsupport.AppDriver;

/**
 * Plumbing of the settings tests: a signed-in customer as the onboarding leaves it, the screens
 * the app starts, and the app's dialogs.
 */
final class SettingsApp {

    private SettingsApp() {
    }

    /** The customer the backend knows and the CMS session, as the splash and onboarding set them. */
    static void signIn() {
        Session.create(new CmsConfigLoader().loadConfig().toBlocking().first().getData());
        AnalyticsSettings.getInstance().applyCustomer(new CustomerInfo().loadBasicData().toBlocking().first());
    }

    /** Follows the activity the app started and lets its requests finish. */
    static FragmentActivity follow() {
        FragmentActivity activity = AppDriver.follow();
        AppDriver.idleUntil(() -> true);
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view inside another one (a row of the overview). */
    static String text(Activity activity, int parentId, int id) {
        return ((TextView) activity.findViewById(parentId).findViewById(id)).getText().toString();
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for a dialog showing and returns its message. */
    static String dialogMessage() {
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)).getText().toString();
    }

    /** Presses a button of the dialog showing. */
    static void pressDialogButton(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
