/*
 * The backend stand-in's sign-in and onboarding endpoints (see BackendServer): the SMS code of the
 * manual login, the subscriber's basic and tariff data, the marketing permissions and the
 * conversion of a prepaid subscriber. The code "sent by SMS" is kept in onboarding.sms.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Random;

public class OnboardingEndpoints {

    /** Codes requested for one number without a login in between, and wrong codes per code. */
    private static final int MAX_TRIES = 3;

    private static final Random RANDOM = new Random();

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("requestRegisterToken.do", OnboardingEndpoints::requestRegisterToken);
        endpoints.put("validateRegisterToken.do", OnboardingEndpoints::validateRegisterToken);
        endpoints.put("getBasicDataFromLdap.do", OnboardingEndpoints::basicData);
        endpoints.put("getSubscriber.do", OnboardingEndpoints::subscriber);
        endpoints.put("getMarketingPermissions.do", OnboardingEndpoints::marketingPermissions);
        endpoints.put("setMarketingPermissions.do", OnboardingEndpoints::setMarketingPermissions);
        endpoints.put("convertSubscriber.do", OnboardingEndpoints::convertSubscriber);
    }

    /** Sends a new 4-digit code to a known number; the signature must be a SHA-256 hex. */
    static String requestRegisterToken(BackendServer.Request request, State state) {
        String msisdn = request.param("msisdn");
        String secret = request.param("secret");
        if (msisdn == null || secret == null || !secret.matches("[0-9A-F]{64}")) {
            return error(400, "The request is not valid.");
        }
        JsonObject user = state.root().getAsJsonObject("users").getAsJsonObject(msisdn);
        if (user == null) {
            return error(404, "This number is not known to us.");
        }
        JsonObject pending = onboarding(state, "pending");
        JsonObject tries = pending.has(msisdn) ? pending.getAsJsonObject(msisdn) : new JsonObject();
        int requested = tries.has("requested") ? tries.get("requested").getAsInt() : 0;
        if (requested >= MAX_TRIES) {
            return error(429, "Too many codes requested. Please try again later.");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        tries.addProperty("requested", requested + 1);
        tries.addProperty("wrong", 0);
        pending.add(msisdn, tries);
        onboarding(state, "sms").addProperty(msisdn, code);
        JsonObject body = new JsonObject();
        body.add("marketCode", user.get("marketCode"));
        body.add("customerType", user.get("customerType"));
        return State.ok(body);
    }

    /** The code last sent to the number signs its subscriber in; a wrong code counts. */
    static String validateRegisterToken(BackendServer.Request request, State state) {
        String msisdn = request.param("msisdn");
        JsonObject sms = onboarding(state, "sms");
        if (msisdn == null || !sms.has(msisdn)) {
            return error(404, "No code was sent to this number.");
        }
        JsonObject tries = onboarding(state, "pending").getAsJsonObject(msisdn);
        if (!sms.get(msisdn).getAsString().equals(request.param("token"))) {
            int wrong = tries.get("wrong").getAsInt() + 1;
            tries.addProperty("wrong", wrong);
            if (wrong >= MAX_TRIES) {
                sms.remove(msisdn);
                return error(429, "Too many wrong codes. Please request a new code.");
            }
            return error(401, "The code is not valid.");
        }
        sms.remove(msisdn);
        onboarding(state, "pending").remove(msisdn);
        state.useSubscriber(msisdn);
        return State.ok(new JsonObject());
    }

    /** The signed-in subscriber's customer data. */
    static String basicData(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        JsonObject body = new JsonObject();
        body.add("MSISDN", user.get("msisdn"));
        for (String key : new String[] {"firstName", "lastName", "marketCode", "customerType",
                "currentTariffPlan", "status", "preferredLanguage", "ban", "clientName"}) {
            if (user.has(key)) {
                body.add(key, user.get(key));
            }
        }
        body.addProperty("completeName", user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
        body.addProperty("prepaid", !"MMC".equals(string(user, "marketCode")));
        return State.ok(body);
    }

    /**
     * The parts of the signed-in subscriber that requiredData names: bookedTariff and
     * bookableTariff in tariffInfo (a booked tariff change gets its date from changeInDays),
     * balanceTransfer as balanceTransferList, the terms of use of the settings, any other part
     * under its own name.
     */
    static String subscriber(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        JsonObject body = new JsonObject();
        body.add("MSISDN", user.get("msisdn"));
        String required = request.param("requiredData");
        for (String part : (required == null ? "" : required).split(",")) {
            if (part.equals("bookedTariff") || part.equals("bookableTariff")) {
                JsonObject tariffInfo = body.has("tariffInfo") ? body.getAsJsonObject("tariffInfo") : new JsonObject();
                JsonObject stored = user.has("tariffInfo") ? user.getAsJsonObject("tariffInfo") : new JsonObject();
                if (stored.has(part)) {
                    tariffInfo.add(part, part.equals("bookedTariff") ? bookedTariff(stored.getAsJsonObject(part)) : stored.get(part));
                }
                body.add("tariffInfo", tariffInfo);
            } else if (part.equals("termsOfUse")) {
                body.add("termsOfUse", SettingsEndpoints.section(state).get("termsOfUse"));
            } else if (part.equals("balanceTransfer") && user.has("balanceTransferList")) {
                body.add("balanceTransferList", user.get("balanceTransferList"));
            } else if (part.equals("bookedSocs")) {
                TopupEndpoints.addBookedOptions(user, body);
            } else if (user.has(part)) {
                body.add(part, user.get(part));
            }
        }
        return State.ok(body);
    }

    /** The signed-in subscriber's marketing permissions; at first all of them off. */
    static String marketingPermissions(BackendServer.Request request, State state) {
        JsonObject body = new JsonObject();
        body.add("permissionList", permissions(state));
        return State.ok(body);
    }

    /** Sets each listed permission of the signed-in subscriber to its new value. */
    static String setMarketingPermissions(BackendServer.Request request, State state) {
        JsonElement list = request.params().get("permissionList");
        if (list == null || !list.isJsonArray()) {
            return error(400, "No permissions given.");
        }
        JsonArray permissions = permissions(state);
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject update = element.getAsJsonObject();
            JsonObject permission = null;
            for (JsonElement stored : permissions) {
                JsonObject candidate = stored.getAsJsonObject();
                if (string(candidate, "permissionId").equals(string(update, "permissionId"))
                        && string(candidate, "serviceId").equals(string(update, "serviceId"))) {
                    permission = candidate;
                }
            }
            if (permission == null) {
                permission = new JsonObject();
                permission.add("permissionId", update.get("permissionId"));
                permission.add("serviceId", update.get("serviceId"));
                permissions.add(permission);
            }
            permission.add("permissionValue", update.get("newPermissionValue"));
        }
        return State.ok(new JsonObject());
    }

    /**
     * Books the app's tariff (onboarding.appTariff) for the signed-in prepaid subscriber whose
     * bookable tariffs offer it; it starts after onboarding.conversionDays.
     */
    static String convertSubscriber(BackendServer.Request request, State state) {
        String appTariff = onboardingSection(state).get("appTariff").getAsString();
        JsonObject user = state.user();
        JsonObject tariffInfo = user.has("tariffInfo") ? user.getAsJsonObject("tariffInfo") : new JsonObject();
        JsonArray bookable = tariffInfo.has("bookableTariff") ? tariffInfo.getAsJsonArray("bookableTariff") : new JsonArray();
        JsonElement offer = null;
        for (JsonElement tariff : bookable) {
            if (appTariff.equals(string(tariff.getAsJsonObject(), "kiasCode"))) {
                offer = tariff;
            }
        }
        if (offer == null) {
            return error(400, "The tariff cannot be booked.");
        }
        bookable.remove(offer);
        JsonObject booked = tariffInfo.has("bookedTariff") ? tariffInfo.getAsJsonObject("bookedTariff") : new JsonObject();
        booked.addProperty("futureTariffKiasCode", appTariff);
        booked.add("changeInDays", onboardingSection(state).get("conversionDays"));
        tariffInfo.add("bookedTariff", booked);
        user.add("tariffInfo", tariffInfo);
        return State.ok(new JsonObject());
    }

    /** A booked tariff as sent: a pending change is dated changeInDays days (and an hour) ahead. */
    private static JsonObject bookedTariff(JsonObject stored) {
        JsonObject booked = stored.deepCopy();
        if (booked.has("changeInDays")) {
            booked.addProperty("futureTariffChangeDate", LocalDateTime.now()
                    .plusDays(booked.remove("changeInDays").getAsLong()).plusHours(1)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        }
        return booked;
    }

    private static JsonArray permissions(State state) {
        JsonObject user = state.user();
        if (!user.has("marketingPermissions")) {
            user.add("marketingPermissions", onboardingSection(state).getAsJsonArray("marketingPermissions").deepCopy());
        }
        return user.getAsJsonArray("marketingPermissions");
    }

    /** A failed answer with an error code, as the sign-in backend sends it. */
    static String error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "error");
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer.toString();
    }

    private static JsonObject onboardingSection(State state) {
        return state.root().getAsJsonObject("onboarding");
    }

    private static JsonObject onboarding(State state, String name) {
        JsonObject section = onboardingSection(state);
        if (!section.has(name)) {
            section.add(name, new JsonObject());
        }
        return section.getAsJsonObject(name);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
