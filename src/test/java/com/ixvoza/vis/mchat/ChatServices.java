package com.ixvoza.vis.mchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test plumbing for the chat module under Robolectric, which only records the services an app
 * starts: hands the recorded start and stop intents to one instance per service as Android would,
 * runs the main looper while the chat's timers and requests work on other threads, and finds the
 * chat's overlay windows.
 */
public class ChatServices {

    private final Map<String, ServiceController<? extends Service>> running = new LinkedHashMap<>();
    private int startId;

    /** Drops the chat of an earlier test (its context is gone) and points the chat at server. */
    public static void reset(String server) {
        try {
            Field instance = VFChat.class.getDeclaredField("vfChat");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        VFChat.serverUrl = server;
    }

    /**
     * Ends a chat still open, so that its polling stops, and stops the services still running, as
     * the system does when the app's process ends.
     */
    public void stopAll() {
        if (isRunning(GenesysService.class)) {
            VFChat.getVFChat().disconnectChat();
            runUntil(() -> !isRunning(GenesysService.class), 30000);
        }
        for (ServiceController<? extends Service> controller : running.values()) {
            controller.destroy();
        }
        running.clear();
    }

    /** Delivers the pending service intents and runs the main looper until condition holds. */
    public void runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            deliver();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the chat");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the service runs (started and not stopped). */
    public boolean isRunning(Class<? extends Service> type) {
        return running.containsKey(type.getName());
    }

    /** The chat window of the chat head, or null. */
    public View chatWindow() {
        return window(LayoutChat.class);
    }

    /** The texts of the chat window's rows, oldest first. */
    public List<String> chatWindowTexts() {
        List<String> texts = new ArrayList<>();
        if (chatWindow() != null) {
            ListView rows = chatWindow().findViewById(R.id.chat_listView);
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                texts.add(((MessageItem) rows.getAdapter().getItem(i)).getMessageText());
            }
        }
        return texts;
    }

    /** The dialog asking whether to end the chat, or null. */
    public View endChatDialog() {
        return window(LayoutEndChatDialog.class);
    }

    /** The chat head (the round button that opens and hides the chat), or null. */
    public View chatHead() {
        return window(LayoutChatHead.class);
    }

    /** The pre-chat survey, or null. */
    public View preChatSurvey() {
        return window(LayoutPreChatSurvey.class);
    }

    private <T extends View> T window(Class<T> type) {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }

    private void deliver() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = running.get(name);
            if (controller == null) {
                controller = Robolectric.buildService(serviceClass(name), intent).create();
                running.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = running.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
        for (String name : running.keySet().toArray(new String[0])) {
            if (shadowOf(running.get(name).get()).isStoppedBySelf()) {
                running.remove(name).destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
