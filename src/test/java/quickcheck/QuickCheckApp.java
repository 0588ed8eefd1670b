package quickcheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elretec.Valencia.home.HomeActivity;

import de.vodafone.callyaflex.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.CmsConfigLoader;
import app.customer.CustomerInfo;
import app.tariff.TariffController;

import session.Session;

import settings.AnalyticsSettings;

import testsupport.AppDriver;
import util.NavigationHelper;

/**
 * Plumbing of the quick check tests: a signed-in customer as the onboarding leaves it, the home
 * screen as the app opens it, its content screen and the app's dialogs.
 */
final class QuickCheckApp {

    private QuickCheckApp() {
    }

    /** The CMS session, the customer the backend knows and its quick check, as the splash and onboarding set them. */
    static void signIn() {
        Session.create(new CmsConfigLoader().loadConfig().toBlocking().first().getData());
        AnalyticsSettings.getInstance().applyCustomer(new CustomerInfo().loadBasicData().toBlocking().first());
        new TariffController().loadTariffAvailability().toBlocking().first();
    }

    /** Opens the home screen as the app routes there (menu index 0 is the quick check). */
    static HomeActivity openHome(int menuIndex) {
        if (menuIndex == 0) {
            NavigationHelper.openHome(RuntimeEnvironment.getApplication());
        } else {
            NavigationHelper.openAddons(RuntimeEnvironment.getApplication());
        }
        return AppDriver.follow();
    }

    /** The home screen's content screen once it is of the given type and shown. */
    static <F extends Fragment> F content(HomeActivity home, Class<F> type) {
        AppDriver.idleUntil(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.home_content))
                && home.getSupportFragmentManager().findFragmentById(R.id.home_content).getView() != null);
        return type.cast(home.getSupportFragmentManager().findFragmentById(R.id.home_content));
    }

    /** Waits for a dialog showing and returns it. */
    static Dialog dialog() {
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString();
    }

    /** Presses a button of the dialog and lets the app run. */
    static void press(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the dialog's terms link and returns the text of the terms it opens, closing them. */
    static String terms(Dialog dialog) {
        TextView message = dialog.findViewById(R.id.dialog_msg);
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        Dialog terms = dialog();
        String text = ((TextView) terms.findViewById(R.id.terms_of_conditions_overlay_msg)).getText().toString();
        terms.dismiss();
        return text;
    }

    static String string(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }
}
