/*
 * Stand-in for the app's REST backend, which cannot be reached from here. A small HTTP server on a
 * free localhost port (the JDK's HttpServer) that keeps its state in memory, seeded from
 * stubs/backend/seed.json, and computes every answer from the request and that state. Each area
 * of the app registers its endpoints in ENDPOINTS below; seed.json has a top-level section per
 * area besides the shared "users".
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** One endpoint: the answer to a request, computed from it and the state. */
    public interface Endpoint {
        String handle(Request request, State state);
    }

    /** The path below the base URL (e.g. "ucmproxy/v1/quick_check.do") to its endpoint. */
    private static final Map<String, Endpoint> ENDPOINTS = new LinkedHashMap<>();

    static {
        // each area of the app adds its endpoints here: XxxEndpoints.register(ENDPOINTS);
        QuickcheckEndpoints.register(ENDPOINTS);
        OnboardingEndpoints.register(ENDPOINTS);
        TopupEndpoints.register(ENDPOINTS);
        HistoryEndpoints.register(ENDPOINTS);
        InboxEndpoints.register(ENDPOINTS);
        SettingsEndpoints.register(ENDPOINTS);
    }

    private final HttpServer server;
    private final State state;
    private final AtomicInteger sessions = new AtomicInteger();

    private BackendServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
    }

    /** Starts a server on a free port of this machine, its state read from the seed file. */
    public static BackendServer start() throws IOException {
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        State state = new State(new JsonParser().parse(Files.readString(seed)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer backend = new BackendServer(server, state);
        state.root().addProperty("baseUrl", backend.baseUrl());
        server.createContext("/", backend::serve);
        server.start();
        return backend;
    }

    /** The base URL the app's RequestingModel.baseUrl is set to. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/valencia/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/valencia/", "");
        Request request = new Request(exchange.getRequestMethod(), path,
                query(exchange.getRequestURI().getRawQuery()), body(exchange.getRequestBody()),
                exchange.getRequestHeaders().getFirst("Cookie"));
        Endpoint endpoint = ENDPOINTS.get(path);
        String answer;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer = State.failure("404", "unknown endpoint " + path);
        } else {
            synchronized (state) {
                state.log(request);
                answer = endpoint.handle(request, state);
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        if (request.cookie == null || !request.cookie.contains("VFMobileSession=")) {
            // a request without the session cookie opens a new session, as the backend does
            exchange.getResponseHeaders().add("Set-Cookie", "VFMobileSession=" + sessions.incrementAndGet() + "; Path=/");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String body(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final String cookie;

        Request(String method, String path, Map<String, String> query, String body, String cookie) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.cookie = cookie;
        }

        /**
         * The request's parameters: the "body" of the ucmproxy "data" parameter or of a JSON
         * request body ({"body":{...}} or a plain object), else the query parameters.
         */
        public JsonObject params() {
            JsonObject params = new JsonObject();
            query.forEach(params::addProperty);
            for (String json : new String[] {query.get("data"), body}) {
                if (json == null || json.isEmpty()) {
                    continue;
                }
                JsonElement parsed = new JsonParser().parse(json);
                if (parsed.isJsonObject()) {
                    JsonObject object = parsed.getAsJsonObject();
                    JsonElement inner = object.has("body") ? object.get("body") : object;
                    if (inner.isJsonObject()) {
                        inner.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                    }
                }
            }
            return params;
        }

        public String param(String name) {
            JsonElement value = params().get(name);
            return value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
    }
}
