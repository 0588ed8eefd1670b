package onboardingflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elretec.Valencia.GDBR_onboarding.fragment.LoginWithoutPasswordFragment;
import com.elretec.Valencia.auth.fragment.AuthenticationFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.vodafone.callyaflex.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import testsupport.AppDriver;
import testsupport.BackendRule;

/**
 * Steps of the sign-in and onboarding flows, from the app's start.
 */
final class Flow {

    /** The screens the test started, newest last. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private Flow() {
    }

    /** Creates, starts and resumes the activity the intent names. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            STARTED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys the screens the test started, as the system does with screens left behind. */
    static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            STARTED.get(i).close();
        }
        STARTED.clear();
    }

    /** Starts the app as the launcher does and waits for the splash to route on. */
    static void launch() {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the splash routes 3 s after the configuration arrived
        AppDriver.idleUntil(() -> {
            AppDriver.advance(1000);
            return shadowOf(app).peekNextStartedActivity() != null;
        });
    }

    /** The start screen a first start of the app leads to. */
    static FragmentActivity startScreen() {
        launch();
        return shown(start(AppDriver.nextStarted()));
    }

    /**
     * Signs the subscriber in without password from the start screen: the authentication screen
     * that runs the onboarding decision.
     */
    static FragmentActivity onboarding(BackendRule backend, String msisdn) {
        backend.state().useSubscriber(msisdn);
        FragmentActivity start = startScreen();
        click(start, R.id.welcome_Bu1);
        FragmentActivity login = follow(LoginWithoutPasswordFragment.class);
        click(login, R.id.login_without_password_Bu1);
        return follow(AuthenticationFragment.class);
    }

    /** The activity once its fragment is attached and resumed. */
    static FragmentActivity shown(Activity activity) {
        FragmentActivity host = (FragmentActivity) activity;
        AppDriver.idleUntil(() -> fragment(host) != null && fragment(host).isResumed());
        return host;
    }

    static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_common_base_fragment_container);
    }

    /** Waits until the host shows a fragment of the type. */
    static <F extends Fragment> F await(FragmentActivity activity, Class<F> type) {
        AppDriver.idleUntil(() -> type.isInstance(fragment(activity)) && fragment(activity).isResumed()
                && fragment(activity).getView() != null);
        return type.cast(fragment(activity));
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        AppDriver.advance(0);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        AppDriver.advance(0);
    }

    /** The fragment name of the next screen the app opened. */
    static String nextScreen() {
        AppDriver.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        String fragment = intent.getStringExtra("com.elretec.Valencia.core.view.frag_name");
        return fragment != null ? fragment : intent.getComponent().getClassName();
    }

    /** Follows the next screen the app opened, after checking what it is. */
    static FragmentActivity follow(Class<?> screen) {
        assertEquals(screen.getName(), nextScreen());
        return shown(start(AppDriver.nextStarted()));
    }

    /** The message of the dialog shown last, once one shows. */
    static String dialogMessage() {
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)).getText().toString();
    }

    static void clickDialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AppDriver.advance(0);
    }

    /** The value of the signed-in subscriber's marketing permission, or null. */
    static String permission(BackendRule backend, String id, String service) {
        JsonObject user = backend.state().user();
        if (!user.has("marketingPermissions")) {
            return null;
        }
        for (JsonElement element : user.getAsJsonArray("marketingPermissions")) {
            JsonObject permission = element.getAsJsonObject();
            if (permission.get("permissionId").getAsString().equals(id)
                    && permission.get("serviceId").getAsString().equals(service)) {
                return permission.get("permissionValue").getAsString();
            }
        }
        return null;
    }

    /** Makes Wi-Fi the phone's connection. */
    static void useWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
