package startup;

import android.content.Context;
import android.provider.Settings;

import org.greenrobot.eventbus.EventBus;

import event.RootDetectionEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Start-up check for USB debugging (ADB).
 */
public class AppInitializer {

    private final Context context;

    public AppInitializer(Context context) {
        this.context = context;
    }

    /**
     * Runs registerEventBus, then, when ADB is switched on, posts the sticky RootDetectionEvent;
     * otherwise runs onNoDebugger.
     */
    public void init(Function1<Context, Unit> registerEventBus, Function1<Context, Unit> onNoDebugger) {
        registerEventBus.invoke(context);
        if (isAdbEnabled()) {
            EventBus.getDefault().postSticky(new RootDetectionEvent());
        } else {
            onNoDebugger.invoke(context);
        }
    }

    private boolean isAdbEnabled() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }
}
