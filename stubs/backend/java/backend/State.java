/*
 * The backend stand-in's state (see BackendServer): one JSON tree seeded from stubs/backend/seed.json,
 * changed by the endpoints, plus the log of the requests the app sent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class State {

    private final JsonObject root;
    private final List<BackendServer.Request> requests = new ArrayList<>();

    State(JsonObject root) {
        this.root = root;
    }

    public JsonObject root() {
        return root;
    }

    /** The subscriber whose SIM is in the phone: root.users[root.currentUser]. */
    public synchronized JsonObject user() {
        return root.getAsJsonObject("users").getAsJsonObject(root.get("currentUser").getAsString());
    }

    /** Makes another seeded subscriber the one whose SIM is in the phone. */
    public synchronized void useSubscriber(String msisdn) {
        root.addProperty("currentUser", msisdn);
    }

    /** The current subscriber's main balance in cents (users[..].balance.main). */
    public synchronized long mainBalance() {
        return user().getAsJsonObject("balance").get("main").getAsLong();
    }

    /**
     * Changes the current subscriber's main balance by cents (negative: a charge) and records the
     * payment in users[..].payments, newest last, for the payment history.
     */
    public synchronized void changeBalance(long cents, String type, String label) {
        JsonObject balance = user().getAsJsonObject("balance");
        balance.addProperty("main", balance.get("main").getAsLong() + cents);
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", cents);
        payment.addProperty("type", type);
        payment.addProperty("label", label);
        payment.addProperty("time", System.currentTimeMillis());
        array(user(), "payments").add(payment);
    }

    synchronized void log(BackendServer.Request request) {
        requests.add(request);
    }

    /** The requests the app sent so far, oldest first. */
    public synchronized List<BackendServer.Request> requests() {
        return new ArrayList<>(requests);
    }

    /** A successful answer in the ucmproxy envelope: {"header":{"resultCode":"0"},"body":body}. */
    public static String ok(JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.add("header", header("0", "success"));
        answer.add("body", body != null ? body : new JsonObject());
        return answer.toString();
    }

    /** A failed answer in the ucmproxy envelope with the given result code. */
    public static String failure(String resultCode, String message) {
        JsonObject answer = new JsonObject();
        answer.add("header", header(resultCode, message));
        answer.add("body", new JsonObject());
        return answer.toString();
    }

    private static JsonObject header(String resultCode, String message) {
        JsonObject header = new JsonObject();
        header.addProperty("resultCode", resultCode);
        header.addProperty("resultMessage", message);
        return header;
    }

    /** An amount in cents as the app's CurrencyAmount. */
    public static JsonObject money(long cents) {
        JsonObject money = new JsonObject();
        money.addProperty("currencyType", "EUR");
        money.addProperty("currencyValue", String.valueOf(cents));
        money.addProperty("currencyUnit", "2");
        return money;
    }

    public static JsonArray array(JsonObject object, String name) {
        if (!object.has(name)) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }
}
