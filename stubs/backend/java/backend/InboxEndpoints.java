/*
 * Inbox part of the backend stand-in (see BackendServer): the subscriber's inbox messages (list,
 * delete, status), the promotional offers behind promotion messages with their booking, and the
 * emergency credit. State under seed.json's "inbox": messages per subscriber, the promotional
 * offers, the emergency credit grades, and per subscriber the open credits and booked promotions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InboxEndpoints {

    static final String BOOK_OFFERS = "ucmproxy/v1/add_optionaloffering.do";

    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /** Status of a message the subscriber has read. */
    private static final int READ = 9;

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("nocproxy/retrieveInboxMessages.do", InboxEndpoints::retrieveMessages);
        endpoints.put("nocproxy/deleteInboxMessages.do", InboxEndpoints::deleteMessages);
        endpoints.put("nocproxy/setInboxMessagesStatus.do", InboxEndpoints::setStatus);
        endpoints.put("ucmproxy/v1/querypromotionaloffer.do", InboxEndpoints::queryPromotionalOffer);
        endpoints.put("bookEmergencyCredit.do", InboxEndpoints::bookEmergencyCredit);
        // add-on bookings go on to the endpoint registered before, promotional offers are booked here
        BackendServer.Endpoint addons = endpoints.get(BOOK_OFFERS);
        endpoints.put(BOOK_OFFERS, (request, state) -> bookOffers(request, state, addons));
    }

    /**
     * The subscriber's messages created within the body's filter.days; a seeded message's age
     * (ageDays) and validity (validDays) become its time stamps on first read.
     */
    static String retrieveMessages(BackendServer.Request request, State state) {
        JsonObject filter = request.params().getAsJsonObject("filter");
        long days = filter != null && filter.has("days") ? filter.get("days").getAsLong() : 90;
        long since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        JsonArray result = new JsonArray();
        for (JsonElement element : messages(state)) {
            JsonObject message = element.getAsJsonObject();
            stamp(message);
            if (parse(message.get("createtimestamp").getAsString()) >= since) {
                result.add(message);
            }
        }
        JsonObject answer = noc("Success");
        answer.add("message", result);
        return answer.toString();
    }

    /** Removes the messages named in the body's uuid list; fails, removing none, on an unknown uuid. */
    static String deleteMessages(BackendServer.Request request, State state) {
        JsonArray uuids = request.params().getAsJsonArray("uuid");
        if (uuids == null || uuids.size() == 0) {
            return nocError(400, "no message given");
        }
        JsonArray messages = messages(state);
        for (JsonElement uuid : uuids) {
            if (find(messages, uuid.getAsString()) == null) {
                return nocError(404, "message " + uuid.getAsString() + " not found");
            }
        }
        for (JsonElement uuid : uuids) {
            messages.remove(find(messages, uuid.getAsString()));
        }
        return noc("Success").toString();
    }

    /** Sets each named message's status (9: read). */
    static String setStatus(BackendServer.Request request, State state) {
        JsonArray models = request.params().getAsJsonArray("models");
        if (models == null || models.size() == 0) {
            return nocError(400, "no status given");
        }
        JsonArray messages = messages(state);
        for (JsonElement element : models) {
            JsonObject model = element.getAsJsonObject();
            JsonObject message = find(messages, model.get("uuid").getAsString());
            if (message == null) {
                return nocError(404, "message " + model.get("uuid").getAsString() + " not found");
            }
            int status = model.get("statusid").getAsInt();
            message.addProperty("statusid", status);
            message.addProperty("statustext", status == READ ? "read" : "unread");
            message.addProperty("modifytimestamp", new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date()));
        }
        return noc("Success").toString();
    }

    /**
     * The promotional offer offerID priced with the discount in the promotionOffer parameters
     * (C_PROMOTION_DISC, in cents). Offer type "D" (an offer to configure) also answers the
     * requested levels (levelList) as the offer's DIY items.
     */
    static String queryPromotionalOffer(BackendServer.Request request, State state) {
        JsonObject params = request.params();
        String offerId = request.param("offerID");
        JsonObject offer = offerId != null ? promotionOffers(state).getAsJsonObject(offerId) : null;
        if (offer == null) {
            return State.failure("2", "no promotional offer " + offerId);
        }
        long fee = Math.max(0, offer.get("price").getAsLong() - discount(params.get("promotionOffer")));
        JsonObject body = new JsonObject();
        JsonArray offerList = new JsonArray();
        offerList.add(offerJson(offer));
        body.add("offerList", offerList);
        body.add("fee", State.money(fee));
        body.addProperty("responseId", offer.get("responseId").getAsString());
        body.addProperty("campaignId", offer.get("campaignId").getAsString());
        JsonArray diyItems = new JsonArray();
        if ("D".equals(request.param("offertype")) && params.get("levelList") != null) {
            for (JsonElement element : params.getAsJsonArray("levelList")) {
                diyItems.add(diyItem(element.getAsJsonObject(), diyItems.size() == 0 ? fee : 0));
            }
        }
        body.add("diyItemList", diyItems);
        return State.ok(body);
    }

    /**
     * Books the promotional offers of the list: each costs its price less its C_PROMOTION_DISC
     * parameter; result "1" when the main balance is short of the total. Other offers go to the
     * add-on booking registered before, if any.
     */
    static String bookOffers(BackendServer.Request request, State state, BackendServer.Endpoint addons) {
        JsonArray offerList = request.params().getAsJsonArray("offerList");
        JsonObject offers = promotionOffers(state);
        if (offerList == null || offerList.size() == 0
                || !offers.has(offerList.get(0).getAsJsonObject().get("offerId").getAsString())) {
            return addons != null ? addons.handle(request, state) : State.failure("2", "unknown offer");
        }
        long total = 0;
        for (JsonElement element : offerList) {
            JsonObject booking = element.getAsJsonObject();
            JsonObject offer = offers.getAsJsonObject(booking.get("offerId").getAsString());
            if (offer == null) {
                return State.failure("2", "unknown offer " + booking.get("offerId").getAsString());
            }
            total += Math.max(0, offer.get("price").getAsLong() - discount(booking.get("instParameterValueList")));
        }
        if (state.mainBalance() < total) {
            return State.failure("1", "insufficient balance");
        }
        for (JsonElement element : offerList) {
            JsonObject booking = element.getAsJsonObject();
            JsonObject offer = offers.getAsJsonObject(booking.get("offerId").getAsString());
            long price = Math.max(0, offer.get("price").getAsLong() - discount(booking.get("instParameterValueList")));
            state.changeBalance(-price, "promotion", offer.get("offerName").getAsString());
            JsonObject booked = new JsonObject();
            booked.addProperty("offerId", offer.get("offerId").getAsString());
            booked.addProperty("price", price);
            State.array(subscriberState(state), "bookings").add(booked);
        }
        return State.ok(null);
    }

    /**
     * Credits the loan grade's amount to the main balance and records the credit with its fee as
     * owed; one credit at a time.
     */
    static String bookEmergencyCredit(BackendServer.Request request, State state) {
        String gradeName = request.param("loanGrade");
        JsonObject grade = gradeName != null ? state.root().getAsJsonObject("inbox")
                .getAsJsonObject("loanGrades").getAsJsonObject(gradeName) : null;
        if (grade == null) {
            return State.failure("2", "no emergency credit grade " + gradeName);
        }
        JsonObject subscriber = subscriberState(state);
        if (subscriber.has("loan")) {
            return State.failure("3", "an emergency credit is still open");
        }
        long amount = grade.get("amount").getAsLong();
        state.changeBalance(amount, "loan", "Emergency credit");
        JsonObject loan = new JsonObject();
        loan.addProperty("amount", amount);
        loan.addProperty("owed", amount + grade.get("fee").getAsLong());
        subscriber.add("loan", loan);
        return State.ok(null);
    }

    /** The current subscriber's messages: inbox.messages[msisdn]. */
    static JsonArray messages(State state) {
        JsonObject messages = state.root().getAsJsonObject("inbox").getAsJsonObject("messages");
        return State.array(messages, msisdn(state));
    }

    /** What the inbox keeps for the current subscriber: inbox.subscribers[msisdn]. */
    static JsonObject subscriberState(State state) {
        JsonObject inbox = state.root().getAsJsonObject("inbox");
        if (!inbox.has("subscribers")) {
            inbox.add("subscribers", new JsonObject());
        }
        JsonObject subscribers = inbox.getAsJsonObject("subscribers");
        if (!subscribers.has(msisdn(state))) {
            subscribers.add(msisdn(state), new JsonObject());
        }
        return subscribers.getAsJsonObject(msisdn(state));
    }

    private static JsonObject promotionOffers(State state) {
        return state.root().getAsJsonObject("inbox").getAsJsonObject("promotionOffers");
    }

    private static String msisdn(State state) {
        return state.user().get("msisdn").getAsString();
    }

    private static JsonObject find(JsonArray messages, String uuid) {
        for (Iterator<JsonElement> it = messages.iterator(); it.hasNext(); ) {
            JsonObject message = it.next().getAsJsonObject();
            if (message.get("uuid").getAsString().equals(uuid)) {
                return message;
            }
        }
        return null;
    }

    private static void stamp(JsonObject message) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        long now = System.currentTimeMillis();
        if (!message.has("createtimestamp")) {
            long age = TimeUnit.HOURS.toMillis(Math.round(message.get("ageDays").getAsDouble() * 24));
            message.addProperty("createtimestamp", format.format(new Date(now - age)));
        }
        if (!message.has("expirationdate")) {
            long valid = TimeUnit.DAYS.toMillis(message.get("validDays").getAsLong());
            message.addProperty("expirationdate", format.format(new Date(now + valid)));
        }
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The C_PROMOTION_DISC value (cents) of a parameter list; 0 without one. */
    private static long discount(JsonElement parameters) {
        if (parameters != null && parameters.isJsonArray()) {
            for (JsonElement element : parameters.getAsJsonArray()) {
                JsonObject parameter = element.getAsJsonObject();
                if ("C_PROMOTION_DISC".equals(parameter.get("parameterCode").getAsString())) {
                    return parameter.get("parameterValue").getAsLong();
                }
            }
        }
        return 0;
    }

    private static JsonObject offerJson(JsonObject offer) {
        JsonObject json = new JsonObject();
        json.addProperty("offerId", offer.get("offerId").getAsString());
        json.addProperty("offerName", offer.get("offerName").getAsString());
        json.addProperty("offerDesc", offer.get("offerDesc").getAsString());
        json.addProperty("offerType", offer.has("offerType") ? offer.get("offerType").getAsString() : null);
        json.add("onceFee", State.money(offer.get("price").getAsLong()));
        json.addProperty("responseId", offer.get("responseId").getAsString());
        json.addProperty("campaignId", offer.get("campaignId").getAsString());
        JsonArray specs = new JsonArray();
        specs.add(QuickcheckEndpoints.parameter("C_CYCLE_UNIT", offer.get("cycleUnit").getAsString()));
        specs.add(QuickcheckEndpoints.parameter("C_CYCLE_VALUE", offer.get("cycleValue").getAsString()));
        json.add("offeringPropSpec", specs);
        return json;
    }

    /** A requested level ({itemId, levelValue}) as a DIY item with one level at the given price. */
    private static JsonObject diyItem(JsonObject level, long price) {
        JsonObject diyLevel = new JsonObject();
        diyLevel.addProperty("levelId", level.get("itemId").getAsString() + "_PROMOTION");
        diyLevel.addProperty("leveldefault", "Y");
        diyLevel.addProperty("sequence", 1);
        diyLevel.add("levelQuota", level.get("levelValue"));
        JsonObject levelPrice = new JsonObject();
        levelPrice.addProperty("currencyType", "EUR");
        levelPrice.addProperty("currencyValue", price);
        levelPrice.addProperty("currencyUnit", 2);
        diyLevel.add("levelPrice", levelPrice);
        JsonArray levels = new JsonArray();
        levels.add(diyLevel);
        JsonObject item = new JsonObject();
        item.addProperty("itemTypeId", level.get("itemId").getAsString());
        item.add("levelList", levels);
        return item;
    }

    /** A nocproxy answer: {"status":"Success"} or {"status":"error",...}. */
    private static JsonObject noc(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static String nocError(int code, String description) {
        JsonObject answer = noc("error");
        answer.addProperty("errorCode", code);
        answer.addProperty("errorDescription", description);
        return answer.toString();
    }
}
