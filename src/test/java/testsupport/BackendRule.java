package testsupport;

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

    @Override
    protected void after() {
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
