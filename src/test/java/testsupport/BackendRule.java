package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elretec.Valencia.core.model.RequestingModel;

import org.junit.rules.ExternalResource;

import backend.BackendServer;
import backend.State;

/**
 * Starts the backend stand-in for each test and points the app's requests at it:
 * {@code @Rule public BackendRule backend = new BackendRule();}
 */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start();
        RequestingModel.baseUrl = server.baseUrl();
    }

    /**
     * Lets the requests the app still has going finish first (none new for 300 ms, 3 s at
     * most), so that no late result reaches the next test.
     */
    @Override
    protected void after() {
        int count = -1;
        long quietSince = 0;
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            if (server.state().requests().size() != count) {
                count = server.state().requests().size();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 300) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        server.stop();
        RequestingModel.baseUrl = null;
    }

    public BackendServer server() {
        return server;
    }

    public State state() {
        return server.state();
    }
}
