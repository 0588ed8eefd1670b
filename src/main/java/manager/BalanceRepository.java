/*
 * Keeps one process-wide repository that hooks a single receiver into BalanceManager when it is
 * created and passes each balance broadcast on to the listeners registered at that moment. The
 * first getInstance call creates it, and later calls return the same object.
 */
package manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import balance2.BalanceManager;

/**
 * Tells its listeners of each balance broadcast of BalanceManager: a new balance list, or none
 * (the balances could not be loaded).
 */
public class BalanceRepository {

    public interface BalanceListener {
        void onBalanceChanged();

        void onBalanceError();
    }

    private static BalanceRepository instance;

    private final List<BalanceListener> listeners = new ArrayList<>();

    private final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is not read here: a broadcast counts as success only when BalanceManager
            // now returns a non-null list, so an empty list still counts as loaded.
            boolean loaded = BalanceManager.getInstance().getBalances() != null;
            // Loops over a copy, so a listener that adds or removes listeners inside its callback
            // does not disturb this loop.
            for (BalanceListener listener : new ArrayList<>(listeners)) {
                if (loaded) {
                    listener.onBalanceChanged();
                } else {
                    listener.onBalanceError();
                }
            }
        }
    };

    private BalanceRepository() {
        // Runs once, for the single instance, so at most one receiver is registered.
        BalanceManager.getInstance().registerBalanceReceiver(balanceReceiver);
    }

    /**
     * The one repository of the application.
     */
    public static BalanceRepository getInstance(Application application) {
        if (instance == null) {
            instance = new BalanceRepository();
        }
        return instance;
    }

    public void addListener(BalanceListener listener) {
        // A second add of an equal listener is ignored, so each listener is called at most once
        // per broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeListener(BalanceListener listener) {
        listeners.remove(listener);
    }
}
