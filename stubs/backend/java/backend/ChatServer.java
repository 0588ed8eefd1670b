/*
 * Stand-in for the chat server that the help screen's live chat and click-to-call talk to (the chat
 * module com.ixvoza.vis.mchat), which cannot be reached from here. A small HTTP server on a free
 * localhost port (the JDK's HttpServer); point the module at it with VFChat.serverUrl = url().
 * Its state is in memory, seeded from the "chat" section of stubs/backend/seed.json: whether the
 * service is open, the agents and the numbers to call. The agents' side is driven through the
 * methods below (agentJoins, agentWrites, ...); the server relays both sides in the transcripts
 * that the client polls, each poll getting only the entries it has not had yet.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatServer {

    /** One chat: the client's start data, the transcript and the agent who took it. */
    static class Session {
        final String id;
        final Map<String, String> start = new LinkedHashMap<>();
        final List<String[]> transcript = new ArrayList<>();
        String state = "WAITING";
        String agent;
        int delivered;
        boolean clientTyping;
        final long startedAt = System.currentTimeMillis();

        Session(String id) {
            this.id = id;
        }
    }

    private final HttpServer server;
    private final JsonObject seed;
    private boolean serviceOpen;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<Map<String, String>> callbacks = new ArrayList<>();
    private final List<String> surveys = new ArrayList<>();

    private ChatServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.serviceOpen = seed.get("serviceOpen").getAsBoolean();
    }

    /** Starts a server on a free port of this machine, seeded from the seed file's "chat". */
    public static ChatServer start() throws IOException {
        String seedFile = System.getProperty("backend.seed", "stubs/backend/seed.json");
        JsonObject seed = new JsonParser().parse(Files.readString(Paths.get(seedFile))).getAsJsonObject()
                .getAsJsonObject("chat");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ChatServer chat = new ChatServer(server, seed);
        server.createContext("/", chat::serve);
        server.start();
        return chat;
    }

    /** The server's address, what the URL config's {server} stands for. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- the agents' side -----------------------------------------------------------------

    /** Opens or closes the chat and phone service. */
    public synchronized void setServiceOpen(boolean open) {
        serviceOpen = open;
    }

    /** The id of the chat started last, or null. */
    public synchronized String latestSession() {
        String last = null;
        for (String id : sessions.keySet()) {
            last = id;
        }
        return last;
    }

    /** A free chat agent takes the waiting chat; returns the agent's name. */
    public synchronized String agentJoins(String sessionId) {
        Session session = session(sessionId);
        if (!"CONNECTED".equals(session.state) || session.agent != null) {
            throw new IllegalStateException("chat " + sessionId + " is not waiting for an agent");
        }
        List<String> free = freeAgents("chat");
        if (free.isEmpty()) {
            throw new IllegalStateException("no chat agent is free");
        }
        session.agent = free.get(0);
        add(session, "Notice.Joined", session.agent, "", "AGENT");
        return session.agent;
    }

    public synchronized void agentWrites(String sessionId, String text) {
        Session session = joined(sessionId);
        add(session, "Message.Text", session.agent, text, "AGENT");
    }

    public synchronized void agentTyping(String sessionId, boolean typing) {
        Session session = joined(sessionId);
        add(session, typing ? "Notice.TypingStarted" : "Notice.TypingStopped", session.agent, "", "AGENT");
    }

    /** The agent ends the chat. */
    public synchronized void agentLeaves(String sessionId) {
        Session session = joined(sessionId);
        add(session, "Notice.Left", session.agent, "", "AGENT");
        session.state = "DISCONNECTED";
    }

    /** What the client wrote in the chat, oldest first: what the agent reads. */
    public synchronized List<String> clientMessages(String sessionId) {
        List<String> texts = new ArrayList<>();
        for (String[] entry : session(sessionId).transcript) {
            if (entry[4].equals("CLIENT") && entry[0].equals("Message.Text")) {
                texts.add(entry[2]);
            }
        }
        return texts;
    }

    public synchronized boolean isClientTyping(String sessionId) {
        return session(sessionId).clientTyping;
    }

    /** CONNECTED, DISCONNECTED, or WAITING before the client started the chat. */
    public synchronized String state(String sessionId) {
        return session(sessionId).state;
    }

    /** The data the client sent with the chat start (name, number, topic, ...). */
    public synchronized Map<String, String> startData(String sessionId) {
        return new LinkedHashMap<>(session(sessionId).start);
    }

    /** The call-back requests not yet taken by an agent, oldest first (topic, language, msisdn). */
    public synchronized List<Map<String, String>> callbacks() {
        return new ArrayList<>(callbacks);
    }

    /** The post-chat survey links handed out, oldest first. */
    public synchronized List<String> surveys() {
        return new ArrayList<>(surveys);
    }

    /** A phone agent takes the oldest call-back request. */
    public synchronized Map<String, String> takeCallback() {
        return callbacks.remove(0);
    }

    // ---- the client's side ----------------------------------------------------------------

    private synchronized String answer(String method, String path, Map<String, String> params) {
        String[] parts = path.split("/");
        if (path.equals("availability")) {
            return availability(params.get("_media"));
        }
        if (path.equals("callback")) {
            return clickToCall(params);
        }
        if (path.equals("chat/session")) {
            if (!serviceOpen) {
                throw new ChatError(503, "ServiceClosed", "the chat service is closed");
            }
            Session session = new Session("S" + (sessions.size() + 1));
            sessions.put(session.id, session);
            JsonObject body = new JsonObject();
            body.addProperty("_id", session.id);
            return body.toString();
        }
        if (parts.length == 3 && parts[0].equals("chat")) {
            Session session = sessions.get(parts[1]);
            if (session == null) {
                throw new ChatError(404, "SessionNotFound", "no chat " + parts[1]);
            }
            return chatRequest(session, parts[2], params);
        }
        if (parts.length == 4 && parts[0].equals("postchat") && method.equals("GET")) {
            return postChatUrl(parts[1], parts[2], parts[3]);
        }
        throw new ChatError(404, "NotFound", "unknown resource " + path);
    }

    /**
     * serviceOpen, agentAvailable (a free agent for the medium) and queuePosition (chats waiting
     * for an agent, or call-backs waiting for a phone agent) for "<topic>_chat" or "<topic>_voice".
     */
    private String availability(String media) {
        if (media == null || !(media.endsWith("_chat") || media.endsWith("_voice"))) {
            throw new ChatError(400, "InvalidMedia", "unknown media " + media);
        }
        boolean chat = media.endsWith("_chat");
        int waiting = 0;
        if (chat) {
            for (Session session : sessions.values()) {
                if ("CONNECTED".equals(session.state) && session.agent == null) {
                    waiting++;
                }
            }
        } else {
            waiting = callbacks.size();
        }
        JsonObject body = new JsonObject();
        body.addProperty("serviceOpen", serviceOpen);
        body.addProperty("agentAvailable", serviceOpen && !freeAgents(chat ? "chat" : "voice").isEmpty());
        body.addProperty("queuePosition", waiting);
        return body.toString();
    }

    /** Queues a call-back for the caller and answers the number to call for the language. */
    private String clickToCall(Map<String, String> params) {
        String msisdn = params.get("_msisdn");
        String language = params.get("_language");
        JsonObject numbers = seed.getAsJsonObject("phoneNumbers");
        if (msisdn == null || msisdn.isEmpty()) {
            throw new ChatError(400, "MissingMsisdn", "the caller's number is missing");
        }
        if (language == null || !numbers.has(language)) {
            throw new ChatError(400, "InvalidLanguage", "no hotline for language " + language);
        }
        if (!serviceOpen) {
            throw new ChatError(503, "ServiceClosed", "the phone service is closed");
        }
        Map<String, String> callback = new LinkedHashMap<>();
        callback.put("topic", params.get("_selectedTopic"));
        callback.put("language", language);
        callback.put("msisdn", msisdn);
        callbacks.add(callback);
        JsonObject body = new JsonObject();
        body.addProperty("phoneNumber", numbers.get(language).getAsString());
        body.addProperty("queuePosition", callbacks.size());
        return body.toString();
    }

    private String chatRequest(Session session, String step, Map<String, String> params) {
        switch (step) {
            case "start":
                if (!"WAITING".equals(session.state)) {
                    throw new ChatError(400, "InvalidState", "chat " + session.id + " is " + session.state);
                }
                session.start.putAll(params);
                session.state = "CONNECTED";
                add(session, "Message.Text", "", seed.get("welcome").getAsString(), "EXTERNAL");
                break;
            case "refresh":
                String message = params.get("message");
                if (message != null && "CONNECTED".equals(session.state)) {
                    String nick = session.start.getOrDefault("firstName", "");
                    add(session, "Message.Text", nick, message, "CLIENT");
                    session.clientTyping = false;
                }
                JsonObject body = reply(session);
                JsonArray entries = new JsonArray();
                for (String[] entry : session.transcript.subList(session.delivered, session.transcript.size())) {
                    JsonArray item = new JsonArray();
                    for (String part : entry) {
                        item.add(new JsonPrimitive(part));
                    }
                    entries.add(item);
                }
                session.delivered = session.transcript.size();
                body.add("transcriptToShow", entries);
                body.addProperty("transcriptPosition", session.delivered);
                return body.toString();
            case "startTyping":
            case "stopTyping":
                session.clientTyping = step.equals("startTyping");
                break;
            case "disconnect":
                if (!"DISCONNECTED".equals(session.state)) {
                    add(session, "Notice.Left", session.start.getOrDefault("firstName", ""), "", "CLIENT");
                    session.state = "DISCONNECTED";
                }
                break;
            default:
                throw new ChatError(404, "NotFound", "unknown chat request " + step);
        }
        return reply(session).toString();
    }

    /** The survey link for a chat that the named agent held, as a JSON string. */
    private String postChatUrl(String language, String topic, String agent) {
        if (!agents("chat").contains(agent)) {
            throw new ChatError(404, "UnknownAgent", "no agent " + agent);
        }
        String link = url() + "/survey?language=" + encode(language) + "&topic=" + encode(topic)
                + "&agent=" + encode(agent);
        surveys.add(link);
        return new JsonPrimitive(link).toString();
    }

    // ---- helpers --------------------------------------------------------------------------

    private JsonObject reply(Session session) {
        JsonObject body = new JsonObject();
        body.addProperty("chatIxnState", session.state);
        body.addProperty("chatSessionId", session.id);
        return body;
    }

    private void add(Session session, String type, String nick, String text, String userType) {
        String offset = String.valueOf((System.currentTimeMillis() - session.startedAt) / 1000);
        session.transcript.add(new String[] {type, nick, text, offset, userType});
    }

    private Session session(String id) {
        Session session = sessions.get(id);
        if (session == null) {
            throw new IllegalArgumentException("no chat " + id);
        }
        return session;
    }

    private Session joined(String id) {
        Session session = session(id);
        if (session.agent == null || !"CONNECTED".equals(session.state)) {
            throw new IllegalStateException("no agent is in chat " + id);
        }
        return session;
    }

    /** The seeded agents who serve the medium ("chat" or "voice"). */
    private List<String> agents(String medium) {
        List<String> names = new ArrayList<>();
        for (JsonElement agent : seed.getAsJsonArray("agents")) {
            if (agent.getAsJsonObject().get(medium).getAsBoolean()) {
                names.add(agent.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    /** The agents of the medium who are in no open chat. */
    private List<String> freeAgents(String medium) {
        List<String> free = agents(medium);
        for (Session session : sessions.values()) {
            if ("CONNECTED".equals(session.state)) {
                free.remove(session.agent);
            }
        }
        return free;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** A request the server refuses: HTTP status and a {"exception","message"} body. */
    private static class ChatError extends RuntimeException {
        final int status;
        final String exception;

        ChatError(int status, String exception, String message) {
            super(message);
            this.status = status;
            this.exception = exception;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        int status = 200;
        String answer;
        try {
            answer = answer(exchange.getRequestMethod(), path, params);
        } catch (ChatError error) {
            status = error.status;
            JsonObject body = new JsonObject();
            body.addProperty("exception", error.exception);
            body.addProperty("message", error.getMessage());
            answer = body.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Form fields (a=b&c=d) of a query or an application/x-www-form-urlencoded body. */
    private static Map<String, String> form(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
