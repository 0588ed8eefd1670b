/*
 * Application subclass that sets up process-wide services at startup and gives static access to
 * itself. onCreate installs multidex, stores the instance used by getInstance and getAppContext,
 * then initializes permissions and fonts, starts analytics on a background thread and runs the
 * debug set-up. On configuration changes the locale saved in preferences is applied again. Stored
 * cookies can be removed through the set of cookie entries kept in preferences.
 */
package com.elretec.Valencia.core.app;

import startup.AppInitializer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;

import io.fabric.sdk.android.Fabric;

import cookies.CookieHelper;

import analytics.Analytics;

import events.AppEventSubscriber;

import fonts.FontProvider;

import util.DeviceTypeUtils;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * Custom application implementation.
 */
public class BaseApplication extends MultiDexApplication {
    /**
     * Set in onCreate; until then getInstance throws IllegalStateException.
     */
    private static BaseApplication instance;
    /**
     * Held weakly so the application does not keep a finished activity alive.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Get the instance of the application class.
     *
     * @return Instance of the application class
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Application instance has not been initialized!");
        }
        return instance;
    }

    /**
     * Get the application context.
     *
     * @return Context of the application
     */
    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    public static void clearCookies() {
        // Removes cookies only when the stored set is non-empty, then stores an empty set, so a
        // second call does nothing.
        Set<String> set = PreferenceHelper.getStringSet("prefCookies");
        if (set != null && set.size() > 0) {
            CookieHelper.removeCookies(set);
            PreferenceHelper.putStringSet("prefCookies", new HashSet<>());
        }
    }

    /**
     * Set instance of application
     */
    private void setInstance() {
        instance = this;
    }


    private void initDebugTools() {
        // Hands two callbacks to AppInitializer, which decides which of them runs.
        new AppInitializer(this).init(BaseApplication::registerEventBus, BaseApplication::logDebuggerAbsent);
    }

    private void initPermissions() {
        com.karumi.dexter.Dexter.initialize(this);
    }

    private void initFonts() {
        FontProvider.init(getApplicationContext(), "fonts", "SourceSansPro");
    }

    private static void initAnalytics() {
        // Crash reporting and analytics start only when the "toggleStatus" preference is true; a
        // missing preference counts as true.
        if (PreferenceHelper.getBoolean("toggleStatus", true)) {
            Fabric.with(getInstance(), new Crashlytics(), new CrashlyticsNdk());
            Analytics.init(getInstance());
        }
    }

    /**
     * Returns null because the callback signature needs a Unit value and none is produced here.
     */
    private static Unit registerEventBus(Context context) {
        org.greenrobot.eventbus.EventBus.getDefault().register(new AppEventSubscriber());
        return null;
    }

    private static Unit logDebuggerAbsent(Context context) {
        Log.d("DEBUG", "NO DEBUGGER");
        return null;
    }

    public void initInBackground() {
        // AsyncTask.execute runs the task on a background executor, and onCreate does not wait for
        // it to finish.
        AsyncTask.execute(BaseApplication::initAnalytics);
    }

    public synchronized void setPreferredLocale(String locale) {
        StringUtils.savePreferredLocale(locale);
    }

    public void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String locale = PreferenceHelper.getString("currentApplicationLocale");
        // A missing or empty stored locale leaves the system configuration as it is.
        if (locale != null && locale.length() > 0) {
            DeviceTypeUtils.updateLocale(this, locale);
        }
    }

    @Override
    public void onCreate() {
        androidx.multidex.MultiDex.install(this);
        super.onCreate();
        // Must come before initInBackground, because initAnalytics calls getInstance on the
        // background thread.
        setInstance();
        initPermissions();
        initFonts();
        initInBackground();
        initDebugTools();
    }
}
