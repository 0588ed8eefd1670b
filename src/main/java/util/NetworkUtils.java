package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elretec.Valencia.core.app.BaseApplication;

/**
 * The state of the active network connection.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo network = getActiveNetwork();
        return network != null && network.isConnected();
    }

    /**
     * True when the active connection is a mobile one, false for Wi-Fi and other kinds or none.
     */
    public static boolean isMobileConnection() {
        NetworkInfo network = getActiveNetwork();
        return network != null && network.isConnected()
                && network.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
