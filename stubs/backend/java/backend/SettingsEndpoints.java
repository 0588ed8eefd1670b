/*
 * Stand-in endpoints of the settings area (see BackendServer): the CMS configuration, the
 * customer's name, address and email, the password change, the preferred language and the pages
 * of the in-app browser. Subscriber fields of this area sit in its users entry: address (as
 * setCustomerAddress.do stores it), password, wrongPasswordTries, preferredLanguage; the terms of
 * use text is settings.termsOfUse (getSubscriber.do sends it). Errors use the plain format
 * {"result":"error","errorCode":..,"errorMessage":..} that the app reads the code from.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class SettingsEndpoints {

    /** Wrong current passwords in a row after which the account is blocked. */
    static final int PASSWORD_TRIES = 3;

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("cms.json", SettingsEndpoints::cmsConfig);
        endpoints.put("getCustomerAddress.do", SettingsEndpoints::customerAddress);
        endpoints.put("changePassword.do", SettingsEndpoints::changePassword);
        endpoints.put("setPreferredLanguage.do", SettingsEndpoints::setPreferredLanguage);
        endpoints.put("web/wrongSim.html", (request, state) -> page("Order the SIM card for this app.", state));
        endpoints.put("web/simRegistration.html", (request, state) -> page("Register your SIM card.", state));
        endpoints.put("web/accountPortal.html", (request, state) -> page("Your account.", state));
        endpoints.put("web/onlineTopUp.html", (request, state) -> topUpPage("onlineTopUp", state));
        endpoints.put("web/portalTopUp.html", (request, state) -> topUpPage("portalTopUp", state));
        endpoints.put("web/onlineTopUp/success", SettingsEndpoints::topUpSuccess);
        endpoints.put("web/portalTopUp/success", SettingsEndpoints::topUpSuccess);
    }

    static JsonObject section(State state) {
        JsonObject root = state.root();
        if (!root.has("settings")) {
            root.add("settings", new JsonObject());
        }
        return root.getAsJsonObject("settings");
    }

    static String ok(JsonObject answer) {
        answer.addProperty("result", "ok");
        return answer.toString();
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * The CMS configuration: the one the app bundles (src/main/assets/cms.json), read into the
     * state on first use, so that a test may change it.
     */
    static String cmsConfig(BackendServer.Request request, State state) {
        JsonObject settings = section(state);
        if (!settings.has("cms")) {
            try {
                settings.add("cms", new JsonParser().parse(Files.readString(Paths.get("src/main/assets/cms.json"))));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return State.ok(settings.getAsJsonObject("cms").deepCopy());
    }

    /**
     * The customer's name and the address and email last stored by setCustomerAddress.do, under
     * the app's keys (postCode becomes postalCode, city becomes area).
     */
    static String customerAddress(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        JsonObject stored = user.has("address") ? user.getAsJsonObject("address") : new JsonObject();
        JsonObject address = new JsonObject();
        address.addProperty("email", text(stored, "email"));
        address.addProperty("streetName", text(stored, "streetName"));
        address.addProperty("houseNumber", text(stored, "houseNumber"));
        address.addProperty("postalCode", text(stored, "postCode"));
        address.addProperty("area", text(stored, "city"));
        address.addProperty("countryCode", text(stored, "countryCode"));
        JsonObject answer = new JsonObject();
        answer.addProperty("name", (text(user, "firstName") + " " + text(user, "lastName")).trim());
        answer.add("address", address);
        return ok(answer);
    }

    /**
     * A wrong current password answers 401; the third wrong one in a row blocks the account, and
     * a blocked account answers 402 to every change.
     */
    static String changePassword(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        JsonObject params = request.params();
        int tries = user.has("wrongPasswordTries") ? user.get("wrongPasswordTries").getAsInt() : 0;
        if (tries >= PASSWORD_TRIES) {
            return OnboardingEndpoints.error(402, "The account is blocked.");
        }
        if (!text(params, "oldPassword").equals(text(user, "password"))) {
            user.addProperty("wrongPasswordTries", tries + 1);
            return tries + 1 >= PASSWORD_TRIES ? OnboardingEndpoints.error(402, "The account is blocked.")
                    : OnboardingEndpoints.error(401, "The current password is not correct.");
        }
        if (text(params, "newPassword").isEmpty()) {
            return OnboardingEndpoints.error(400, "The new password is empty.");
        }
        user.addProperty("password", text(params, "newPassword"));
        user.addProperty("wrongPasswordTries", 0);
        return ok(new JsonObject());
    }

    /** Stores the language the customer chose ("de-DE", "en-GB"); the basic data reports it. */
    static String setPreferredLanguage(BackendServer.Request request, State state) {
        String language = text(request.params(), "preferredLanguage");
        if (!language.startsWith("de") && !language.startsWith("en")) {
            return OnboardingEndpoints.error(400, "Unknown language " + language + ".");
        }
        state.user().addProperty("preferredLanguage", language);
        JsonObject answer = new JsonObject();
        answer.addProperty("preferredLanguage", language);
        return ok(answer);
    }

    static String page(String text, State state) {
        return "<html><body><p>" + text + "</p><p>" + text(state.user(), "msisdn") + "</p></body></html>";
    }

    /** A top-up page: its link tops up 15 euros and ends on the success page. */
    static String topUpPage(String name, State state) {
        return "<html><body><p>Top up " + text(state.user(), "msisdn") + "</p>"
                + "<a id=\"pay\" href=\"" + name + "/success?amount=1500\">Top up 15 EUR</a></body></html>";
    }

    static String topUpSuccess(BackendServer.Request request, State state) {
        long cents = Long.parseLong(request.query.getOrDefault("amount", "0"));
        state.changeBalance(cents, "topup", "Online top-up");
        return "<html><body><p>Topped up. Balance: " + state.mainBalance() + "</p></body></html>";
    }
}
