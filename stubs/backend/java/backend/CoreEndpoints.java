/*
 * Backend stand-in endpoints of the app's start (see BackendServer): the CMS configuration that the
 * splash screen loads (app.cms.CmsConfig.fetch). The CMS publishes the configuration the app also
 * bundles (src/main/assets/cms.json); it is read into the state under core.cms on first use, so a
 * test can change what the CMS serves.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

class CoreEndpoints {

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("cms.json", (request, state) -> cms(state).toString());
    }

    static JsonObject cms(State state) {
        JsonObject core = state.root().has("core") ? state.root().getAsJsonObject("core") : new JsonObject();
        state.root().add("core", core);
        if (!core.has("cms")) {
            try {
                String bundled = Files.readString(Paths.get(System.getProperty("backend.cms", "src/main/assets/cms.json")));
                core.add("cms", new JsonParser().parse(bundled));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return core.getAsJsonObject("cms");
    }
}
