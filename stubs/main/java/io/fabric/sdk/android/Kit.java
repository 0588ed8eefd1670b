package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (Fabric and Crashlytics are not served by any registry): the type of
 * what Fabric.with starts.
 */
public abstract class Kit<Result> {
}
