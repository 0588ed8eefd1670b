/*
 * Callbacks for a client connecting with a hint bundle, or being suspended with a cause code.
 */
package app.api;

import android.os.Bundle;

public interface ConnectionCallbacks
{

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

}
