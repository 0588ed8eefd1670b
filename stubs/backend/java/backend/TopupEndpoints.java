/*
 * Stand-in endpoints of the top-up area (see BackendServer): voucher, direct debit, balance
 * transfer, automatic top-up, PIN, bank registration with the bank's page, and the customer
 * address. These calls answer in the flat format {"statusCode":"success"|code,"statusMessage":..}
 * that the app checks for them. The top-up fields of a subscriber sit in its users entry in the
 * shape getSubscriber.do returns them: pin, customerAccountInfo.directDebitNotRegistered,
 * balanceTransferList, isElmeLinBooked, tariffOptionsInfo; address.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TopupEndpoints {

    /** The automatic top-up products. */
    static final List<String> AUTO_TOP_UP_PRODUCTS = Arrays.asList("CYAUTO15A", "CYAUTO25A", "CYAUTO50A");

    /** The PIN of a subscriber who never set one: no PIN is asked for. */
    static final String NO_PIN = "0000";

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("voucherReload.do", TopupEndpoints::redeemVoucher);
        endpoints.put("directDebitReload.do", TopupEndpoints::directDebitReload);
        endpoints.put("balanceTransfer.do", TopupEndpoints::sendBalance);
        endpoints.put("balanceTransferRequest.do", TopupEndpoints::requestBalance);
        endpoints.put("balanceTransferRequestDelete.do", TopupEndpoints::deleteRequest);
        endpoints.put("elmeLinFetch.do", TopupEndpoints::fetchAutoTopUp);
        endpoints.put("elmeLinActivate.do", TopupEndpoints::activateAutoTopUp);
        endpoints.put("elmeLinDeactivate.do", TopupEndpoints::deactivateAutoTopUp);
        endpoints.put("changePin.do", TopupEndpoints::changePin);
        endpoints.put("directDebitRegistration.do", TopupEndpoints::registerBankAccount);
        endpoints.put("bank/registration.html", TopupEndpoints::bankPage);
        endpoints.put("directDebitRegistration/success", (request, state) -> bankResult(request, state, true));
        endpoints.put("directDebitRegistration/failure", (request, state) -> bankResult(request, state, false));
        endpoints.put("setCustomerAddress.do", TopupEndpoints::setCustomerAddress);
    }

    static String ok(String message, JsonObject body) {
        JsonObject answer = body != null ? body : new JsonObject();
        answer.addProperty("statusCode", "success");
        answer.addProperty("statusMessage", message);
        return answer.toString();
    }

    static String failure(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", code);
        answer.addProperty("statusMessage", message);
        return answer.toString();
    }

    static String text(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** "15", "15.00" or "15,00" euros in cents; -1 when it is no amount. */
    static long cents(String euros) {
        try {
            return new BigDecimal(euros.replace(',', '.')).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String euros(long cents) {
        return String.format("%d,%02d €", cents / 100, cents % 100);
    }

    /** A number as the app may write it (0172..., +49172..., 49172...) in the stand-in's form. */
    static String msisdn(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        return digits.startsWith("0") ? "49" + digits.substring(1) : digits;
    }

    static String pin(JsonObject user) {
        return user.has("pin") ? user.get("pin").getAsString() : NO_PIN;
    }

    /**
     * Null when the call may go on: no PIN set, or the right one given. Else the failure to
     * answer: "enterPin" when none was given.
     */
    static String checkPin(JsonObject user, JsonObject params) {
        String given = text(params, "pin");
        if (NO_PIN.equals(pin(user))) {
            return null;
        }
        if (given.isEmpty()) {
            return failure("enterPin", "Please enter your PIN.");
        }
        return given.equals(pin(user)) ? null : failure("wrongPin", "The PIN is wrong.");
    }

    static boolean directDebitRegistered(JsonObject user) {
        return user.has("customerAccountInfo")
                && !user.getAsJsonObject("customerAccountInfo").get("directDebitNotRegistered").getAsBoolean();
    }

    static String redeemVoucher(BackendServer.Request request, State state) {
        String code = text(request.params(), "voucherCode");
        JsonObject vouchers = state.root().getAsJsonObject("topup").getAsJsonObject("vouchers");
        JsonObject voucher = vouchers.getAsJsonObject(code);
        if (voucher == null) {
            return failure("invalidVoucher", "This voucher code is not valid.");
        }
        if (voucher.has("usedBy")) {
            return failure("voucherUsed", "This voucher has already been redeemed.");
        }
        long value = voucher.get("value").getAsLong();
        voucher.addProperty("usedBy", state.user().get("msisdn").getAsString());
        state.changeBalance(value, "voucher", "Voucher top-up");
        return ok(euros(value) + " have been added to your balance.", null);
    }

    static String directDebitReload(BackendServer.Request request, State state) {
        JsonObject params = request.params();
        JsonObject user = state.user();
        long amount = cents(text(params, "amount"));
        if (!directDebitRegistered(user)) {
            return failure("notRegistered", "Please register your bank account first.");
        }
        if (amount <= 0 || !"true".equals(text(params, "confirmed"))) {
            return failure("invalidAmount", "This amount cannot be topped up.");
        }
        String pinFailure = checkPin(user, params);
        if (pinFailure != null) {
            return pinFailure;
        }
        state.changeBalance(amount, "directDebit", "Direct debit top-up");
        return ok(euros(amount) + " will be debited from your bank account.", null);
    }

    static JsonObject knownUser(State state, String number) {
        return state.root().getAsJsonObject("users").getAsJsonObject(msisdn(number));
    }

    static String sendBalance(BackendServer.Request request, State state) {
        JsonObject params = request.params();
        JsonObject user = state.user();
        String from = user.get("msisdn").getAsString();
        JsonObject recipient = knownUser(state, text(params, "recipient"));
        long amount = cents(text(params, "amount"));
        if (recipient == null || recipient == user) {
            return failure("unknownRecipient", "Balance can only be sent to another prepaid number.");
        }
        if (amount <= 0 || !"true".equals(text(params, "confirmed"))) {
            return failure("invalidAmount", "This amount cannot be sent.");
        }
        if (state.mainBalance() < amount) {
            return failure("insufficientBalance", "Your balance is too low.");
        }
        String to = recipient.get("msisdn").getAsString();
        state.changeBalance(-amount, "transferSent", "Balance sent to " + to);
        state.useSubscriber(to);
        state.changeBalance(amount, "transferReceived", "Balance from " + from);
        state.useSubscriber(from);
        String requestId = text(params, "requestId");
        if (!requestId.isEmpty()) {
            removeRequest(user, requestId);
        }
        return ok(euros(amount) + " have been sent to " + to + ".", null);
    }

    static String requestBalance(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        JsonObject owner = knownUser(state, text(request.params(), "msisdn"));
        if (owner == null || owner == user) {
            return failure("unknownRecipient", "Balance can only be requested from another prepaid number.");
        }
        JsonObject number = new JsonObject();
        number.addProperty("nationalNumber", "0" + user.get("msisdn").getAsString().substring(2));
        JsonObject balanceRequest = new JsonObject();
        JsonObject topup = state.root().getAsJsonObject("topup");
        long id = topup.has("nextRequestId") ? topup.get("nextRequestId").getAsLong() : 1;
        topup.addProperty("nextRequestId", id + 1);
        balanceRequest.addProperty("id", "R" + id);
        balanceRequest.addProperty("date", System.currentTimeMillis());
        balanceRequest.add("msisdn", number);
        State.array(owner, "balanceTransferList").add(balanceRequest);
        return ok("Your request has been sent to " + owner.get("msisdn").getAsString() + ".", null);
    }

    static boolean removeRequest(JsonObject user, String requestId) {
        for (Iterator<JsonElement> it = State.array(user, "balanceTransferList").iterator(); it.hasNext(); ) {
            if (requestId.equals(it.next().getAsJsonObject().get("id").getAsString())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    static String deleteRequest(BackendServer.Request request, State state) {
        if (!removeRequest(state.user(), text(request.params(), "requestId"))) {
            return failure("unknownRequest", "This request does not exist.");
        }
        return ok("The request has been deleted.", null);
    }

    /** The booked automatic top-up product, or null. */
    static String bookedAutoTopUp(JsonObject user) {
        if (!user.has("isElmeLinBooked") || !user.get("isElmeLinBooked").getAsBoolean()) {
            return null;
        }
        return user.getAsJsonObject("tariffOptionsInfo").getAsJsonArray("bookedTariffOptionsInCategories")
                .get(0).getAsJsonObject().getAsJsonArray("subCategories")
                .get(0).getAsJsonObject().getAsJsonArray("services")
                .get(0).getAsJsonObject().get("kiasCode").getAsString();
    }

    /** Books soc (null: none) as the user's "ElmeLin" tariff option category. */
    static void bookAutoTopUp(JsonObject user, String soc) {
        JsonArray categories = new JsonArray();
        if (soc != null) {
            JsonObject service = new JsonObject();
            service.addProperty("kiasCode", soc);
            JsonObject group = new JsonObject();
            group.add("services", new JsonArray());
            group.getAsJsonArray("services").add(service);
            JsonObject category = new JsonObject();
            category.addProperty("code", "ElmeLin");
            category.add("subCategories", new JsonArray());
            category.getAsJsonArray("subCategories").add(group);
            categories.add(category);
        }
        JsonObject options = new JsonObject();
        options.add("bookedTariffOptionsInCategories", categories);
        user.add("tariffOptionsInfo", options);
        user.addProperty("isElmeLinBooked", soc != null);
    }

    /** The booked tariff options as getSubscriber.do answers them (requiredData bookedSocs). */
    static void addBookedOptions(JsonObject user, JsonObject body) {
        for (String key : new String[] {"isElmeLinBooked", "tariffOptionsInfo"}) {
            if (user.has(key)) {
                body.add(key, user.get(key));
            }
        }
    }

    /** The booked automatic top-up, before it is changed to another product. */
    static String fetchAutoTopUp(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        String pinFailure = checkPin(user, request.params());
        if (pinFailure != null) {
            return pinFailure;
        }
        String booked = bookedAutoTopUp(user);
        if (booked == null) {
            return failure("notBooked", "No automatic top-up is booked.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("soc", booked);
        return ok("", body);
    }

    static String activateAutoTopUp(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        String soc = text(request.params(), "soc");
        if (!directDebitRegistered(user)) {
            return failure("notRegistered", "Please register your bank account first.");
        }
        if (!AUTO_TOP_UP_PRODUCTS.contains(soc)) {
            return failure("unknownProduct", "This automatic top-up does not exist.");
        }
        String pinFailure = checkPin(user, request.params());
        if (pinFailure != null) {
            return pinFailure;
        }
        bookAutoTopUp(user, soc);
        JsonObject body = new JsonObject();
        body.add("isElmeLinBooked", user.get("isElmeLinBooked"));
        body.add("tariffOptionsInfo", user.get("tariffOptionsInfo"));
        return ok("The automatic top-up is active.", body);
    }

    static String deactivateAutoTopUp(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        String pinFailure = checkPin(user, request.params());
        if (pinFailure != null) {
            return pinFailure;
        }
        if (bookedAutoTopUp(user) == null) {
            return failure("notBooked", "No automatic top-up is booked.");
        }
        bookAutoTopUp(user, null);
        return ok("The automatic top-up has ended.", null);
    }

    /** An empty new PIN removes the PIN. */
    static String changePin(BackendServer.Request request, State state) {
        JsonObject user = state.user();
        String newPin = text(request.params(), "newPin");
        if (!text(request.params(), "oldPin").equals(pin(user))) {
            return failure("wrongPin", "The current PIN is wrong.");
        }
        if (!newPin.isEmpty() && !newPin.matches("[0-9]{4}")) {
            return failure("invalidPin", "The PIN must have four digits.");
        }
        user.addProperty("pin", newPin.isEmpty() ? NO_PIN : newPin);
        return ok("Your PIN has been changed.", null);
    }

    static final String[] REGISTRATION_FIELDS =
            {"firstName", "lastName", "email", "street", "houseNumber", "postalCode", "city"};

    /** Keeps the form as a pending registration and answers the bank page that confirms it. */
    static String registerBankAccount(BackendServer.Request request, State state) {
        JsonObject params = request.params();
        JsonObject registration = new JsonObject();
        for (String field : REGISTRATION_FIELDS) {
            if (text(params, field).isEmpty()) {
                return failure("missingField", "Please fill in " + field + ".");
            }
            registration.addProperty(field, text(params, field));
        }
        if (!text(params, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return failure("invalidEmail", "Please enter a valid email address.");
        }
        state.user().add("pendingBankRegistration", registration);
        JsonObject body = new JsonObject();
        body.addProperty("url", baseUrl(state) + "bank/registration.html?msisdn="
                + state.user().get("msisdn").getAsString());
        return ok("", body);
    }

    /** The stand-in's own base URL, as BackendServer.start records it. */
    static String baseUrl(State state) {
        return state.root().get("baseUrl").getAsString();
    }

    /** The bank's page: the customer confirms or cancels; each link ends on the app's watched URL. */
    static String bankPage(BackendServer.Request request, State state) {
        String query = "?msisdn=" + text(request.params(), "msisdn");
        return "<html><body><p>Confirm the direct debit for your top-ups.</p>"
                + "<a id=\"confirm\" href=\"" + baseUrl(state) + "directDebitRegistration/success" + query + "\">Confirm</a> "
                + "<a id=\"cancel\" href=\"" + baseUrl(state) + "directDebitRegistration/failure" + query + "\">Cancel</a>"
                + "</body></html>";
    }

    /** The end of the bank's page: a confirmation registers the direct debit. */
    static String bankResult(BackendServer.Request request, State state, boolean confirmed) {
        JsonObject user = knownUser(state, text(request.params(), "msisdn"));
        if (user == null || !user.has("pendingBankRegistration")) {
            return "<html><body>Unknown registration.</body></html>";
        }
        JsonElement registration = user.remove("pendingBankRegistration");
        if (confirmed) {
            user.add("bankAccount", registration);
            JsonObject account = user.has("customerAccountInfo") ? user.getAsJsonObject("customerAccountInfo") : new JsonObject();
            account.addProperty("directDebitNotRegistered", false);
            user.add("customerAccountInfo", account);
        }
        return "<html><body>" + (confirmed ? "Registered." : "Cancelled.") + "</body></html>";
    }

    static final String[] ADDRESS_FIELDS = {"streetName", "houseNumber", "postCode", "city", "countryCode", "email"};

    /**
     * The customer's postal address and email, in the plain format: {"result":"ok",..} or
     * {"result":"error","errorCode":400,"errorMessage":..}.
     */
    static String setCustomerAddress(BackendServer.Request request, State state) {
        JsonObject params = request.params();
        JsonObject address = new JsonObject();
        for (String field : ADDRESS_FIELDS) {
            if (text(params, field).isEmpty()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("result", "error");
                answer.addProperty("errorCode", 400);
                answer.addProperty("errorMessage", "Please fill in " + field + ".");
                return answer.toString();
            }
            address.addProperty(field, text(params, field));
        }
        state.user().add("address", address);
        JsonObject answer = address.deepCopy();
        answer.addProperty("result", "ok");
        return answer.toString();
    }
}
