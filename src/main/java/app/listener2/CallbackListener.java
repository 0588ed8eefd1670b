/*
 * Callback contract with three notifications: a connection result for a named permission, a
 * wrapped permission result, and a failure state.
 */
package app.listener2;

import app.network.ConnectionResult;
import app.permission.PermissionName;
import app.permission.PermissionState;
import app.permission.PermissionWrapper;

public interface CallbackListener {
    void onConnect(PermissionName name, ConnectionResult result);
    void onResult(PermissionWrapper wrapper);
    void onFailure(PermissionState state);
}
