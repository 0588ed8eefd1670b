package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics NDK kit (not served by any registry); it reports nothing.
 */
public class CrashlyticsNdk extends Kit<Void> {
}
