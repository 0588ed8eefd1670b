/*
 * Receives the ConnectionResult when a client's connection attempt fails.
 */
package app.api;

public interface ConnectionFailedListener {

    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
}
