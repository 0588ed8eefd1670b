package com.elretec.Valencia.inbox;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.idleUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.customer.CustomerInfo;
import settings.AnalyticsSettings;
import testsupport.AppDriver;

/**
 * What the inbox tests add to testsupport: a signed-in customer, the screens the app opens (closed
 * again after each test, so that none stays subscribed to the app's events), and its dialogs.
 */
final class InboxTestSupport {

    /** The extra naming the screen AppbarCommonActivity shows. */
    static final String FRAGMENT_NAME = "com.elretec.Valencia.core.view.frag_name";

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private InboxTestSupport() {
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A start(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Pauses, stops and destroys the activities the test started. */
    static void closeActivities() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    static void signIn() {
        AnalyticsSettings.getInstance().applyCustomer(new CustomerInfo());
    }

    /** Waits for the app to start an activity and returns its intent. */
    static Intent nextStarted() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.nextStarted();
    }

    /** Waits for a shown dialog other than the one given and returns it. */
    static Dialog dialogAfter(Dialog previous) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int buttonId) {
        AppDriver.click(dialog.findViewById(buttonId));
    }
}
