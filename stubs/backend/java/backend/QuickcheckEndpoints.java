/*
 * Quick check part of the backend stand-in (see BackendServer): the quick check (quotas, rent
 * cycles, booked offers, balances), the balances, the offer catalog with the DIY levels, the
 * prices of the DIY level combinations, booking (add-ons, refills, a first DIY tariff), changing
 * the DIY levels, cancelling add-ons, and the app's daily subscription info request.
 *
 * State: seed.json's "quickcheck" holds the catalog ("catalog": offers with prices in cents,
 * cycle, quota; "diyItems": the DIY levels; "combinationDiscounts") and the usage ids. A
 * subscriber's booked offers are its users entry's "offerInstList": offerInstId, offerId, and
 * optionally status ("2" active, "4" passive), params (DIY levels by code), renewsInDays and left
 * (what is left of its quotas: {"data": MB, "units": n}); everything else comes from the catalog.
 * A booking costs main balance (State.changeBalance, so the payment history shows it); with too
 * little balance the answer is result code "1" and the offer is booked passive (unpaid) until the
 * balance covers it.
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
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class QuickcheckEndpoints {

    static final String DATA_LEVEL = "C_DATA_LEVEL";
    static final String UNIT_LEVEL = "C_UNIT_LEVEL";

    /** Balance types as the app's BalanceRules reads them. */
    private static final String MAIN_BALANCE = "1";
    private static final String BONUS_BALANCE = "2";

    private static final String ACTIVE = "2";
    private static final String PASSIVE = "4";

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("ucmproxy/v1/quick_check.do", QuickcheckEndpoints::quickCheck);
        endpoints.put("ucmproxy/v1/balanceinfo_by_sub.do", QuickcheckEndpoints::balanceInfo);
        endpoints.put("ucmproxy/v1/queryoffercatalog.do", QuickcheckEndpoints::catalog);
        endpoints.put("ucmproxy/v1/querydiycombinations.do", QuickcheckEndpoints::combinations);
        endpoints.put("ucmproxy/v1/add_optionaloffering.do", QuickcheckEndpoints::addOffers);
        endpoints.put("ucmproxy/v1/modify_optionalofferinginst.do", QuickcheckEndpoints::modifyOffers);
        endpoints.put("ucmproxy/v1/remove_optionalofferinginst.do", QuickcheckEndpoints::removeOffers);
        endpoints.put("ucmproxy/v1/querysubscriptioninfo.do", QuickcheckEndpoints::subscriptionInfo);
    }

    /** The subscriber's booked offers with their quotas and rent cycles, and the balances. */
    static String quickCheck(BackendServer.Request request, State state) {
        activatePassive(state);
        JsonArray offers = new JsonArray();
        JsonArray quotas = new JsonArray();
        JsonArray cycles = new JsonArray();
        for (JsonElement element : State.array(state.user(), "offerInstList")) {
            JsonObject instance = element.getAsJsonObject();
            JsonObject offer = catalogOffer(state, instance.get("offerId").getAsString());
            if (offer == null) {
                continue;
            }
            long renewAt = renewAt(instance);
            offers.add(instanceJson(state, instance, offer, renewAt));
            quotas.addAll(quotaJson(state, instance, offer));
            if ("1".equals(offer.get("recurringOffer").getAsString())) {
                JsonObject cycle = new JsonObject();
                cycle.addProperty("offerID", offer.get("offerId").getAsString());
                cycle.addProperty("offerInstID", instance.get("offerInstId").getAsString());
                cycle.add("openDay", date(renewAt));
                cycle.add("endDay", date(renewAt));
                cycles.add(cycle);
            }
        }
        JsonObject body = new JsonObject();
        body.add("comsumeAndQuotaList", quotas);
        body.add("rentCycleList", cycles);
        body.add("offerInstList", offers);
        body.add("balanceInfoList", balances(state));
        return State.ok(body);
    }

    static String balanceInfo(BackendServer.Request request, State state) {
        JsonObject body = new JsonObject();
        body.add("balanceInfoList", balances(state));
        return State.ok(body);
    }

    /** The bookable offers (only those of the offerType parameter, if given) and the DIY levels. */
    static String catalog(BackendServer.Request request, State state) {
        String type = request.param("offerType");
        JsonArray offers = new JsonArray();
        for (JsonElement element : section(state).getAsJsonArray("catalog")) {
            JsonObject offer = element.getAsJsonObject();
            if (type == null || type.equals(offer.get("offerType").getAsString())) {
                offers.add(catalogJson(offer));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : section(state).getAsJsonArray("diyItems")) {
            JsonObject item = element.getAsJsonObject();
            JsonArray levels = new JsonArray();
            for (JsonElement level : item.getAsJsonArray("levels")) {
                levels.add(levelJson(item, level.getAsJsonObject()));
            }
            JsonObject diyItem = new JsonObject();
            diyItem.addProperty("itemTypeId", item.get("itemTypeId").getAsString());
            diyItem.add("levelList", levels);
            items.add(diyItem);
        }
        JsonObject body = new JsonObject();
        body.add("offerList", offers);
        body.add("diyItemList", items);
        return State.ok(body);
    }

    /** Every pair of a data and a units level of the DIY offer (parameter offerId) with its fee. */
    static String combinations(BackendServer.Request request, State state) {
        String offerId = request.param("offerId");
        JsonObject offer = offerId == null ? null : catalogOffer(state, offerId);
        if (offer == null && offerId != null) {
            // a DIY promotion of the inbox prices the same levels
            offer = state.root().getAsJsonObject("inbox").getAsJsonObject("promotionOffers").getAsJsonObject(offerId);
        }
        if (offer == null || !"D".equals(offer.get("offerType").getAsString())) {
            return State.failure("2", "unknown DIY offer " + offerId);
        }
        JsonArray combinations = new JsonArray();
        for (JsonElement data : levels(state, DATA_LEVEL)) {
            for (JsonElement units : levels(state, UNIT_LEVEL)) {
                String dataId = data.getAsJsonObject().get("levelId").getAsString();
                String unitsId = units.getAsJsonObject().get("levelId").getAsString();
                JsonArray levelList = new JsonArray();
                levelList.add(levelItem(DATA_LEVEL, dataId));
                levelList.add(levelItem(UNIT_LEVEL, unitsId));
                JsonObject fee = new JsonObject();
                fee.addProperty("currencyValue", String.valueOf(combinationFee(state, dataId, unitsId)));
                fee.addProperty("currencyType", "EUR");
                fee.addProperty("currencyUnit", 2);
                JsonObject rate = new JsonObject();
                rate.addProperty("measureValue", discountRate(state, dataId, unitsId));
                rate.addProperty("measureType", "rate");
                rate.addProperty("measureUnit", "%");
                JsonObject combination = new JsonObject();
                combination.add("levelList", levelList);
                combination.add("fee", fee);
                combination.add("discountRate", rate);
                combinations.add(combination);
            }
        }
        JsonObject body = new JsonObject();
        body.add("itemList", combinations);
        return State.ok(body);
    }

    /**
     * Books the offers of offerList: an add-on becomes a new instance, a refill ("R") fills up
     * the quota of its kind, a DIY offer ("D") with its levels becomes the subscriber's tariff.
     * With too little balance the answer is result code "1": a refill is not done, the others are
     * booked passive (status "4", unpaid) and start once the balance covers them.
     */
    static String addOffers(BackendServer.Request request, State state) {
        JsonArray bookings = request.params().getAsJsonArray("offerList");
        if (bookings == null || bookings.size() == 0) {
            return State.failure("2", "no offer to book");
        }
        long total = 0;
        for (JsonElement element : bookings) {
            JsonObject booking = element.getAsJsonObject();
            JsonObject offer = catalogOffer(state, text(booking, "offerId"));
            if (offer == null) {
                return State.failure("2", "unknown offer " + text(booking, "offerId"));
            }
            total += price(state, offer, booking);
        }
        boolean paid = state.mainBalance() >= total;
        for (JsonElement element : bookings) {
            JsonObject booking = element.getAsJsonObject();
            JsonObject offer = catalogOffer(state, text(booking, "offerId"));
            String type = offer.get("offerType").getAsString();
            if ("R".equals(type)) {
                if (paid) {
                    state.changeBalance(-price(state, offer, booking), "booking", offer.get("offerName").getAsString());
                    refill(state, offer);
                }
                continue;
            }
            if (paid) {
                state.changeBalance(-price(state, offer, booking), "booking", offer.get("offerName").getAsString());
            }
            if ("D".equals(type)) {
                removeDiyTariff(state);
            }
            JsonObject instance = new JsonObject();
            instance.addProperty("offerInstId", "I" + System.nanoTime());
            instance.addProperty("offerId", offer.get("offerId").getAsString());
            instance.addProperty("status", paid ? ACTIVE : PASSIVE);
            if (offer.has("cycleValue")) {
                instance.addProperty("renewsInDays", cycleDays(offer));
            }
            if ("D".equals(type)) {
                instance.add("params", levelParams(booking));
            }
            State.array(state.user(), "offerInstList").add(instance);
        }
        return paid ? State.ok(null) : State.failure("1", "insufficient balance");
    }

    /**
     * Changes the levels of the subscriber's DIY tariff (offerInstList with the instance and its
     * level parameters); the new combination's fee is charged. With too little balance the tariff
     * turns passive with the new levels and the answer is result code "1". The tariff keeps the
     * new levels, their charges (1/10000 EUR) and the discount of the fee (1/10 %) as its last
     * change, which the app prices the current tariff from.
     */
    static String modifyOffers(BackendServer.Request request, State state) {
        JsonArray bookings = request.params().getAsJsonArray("offerInstList");
        if (bookings == null || bookings.size() == 0) {
            return State.failure("2", "no offer to change");
        }
        JsonObject booking = bookings.get(0).getAsJsonObject();
        JsonObject instance = instance(state, text(booking, "offerInstId"));
        if (instance == null) {
            return State.failure("2", "unknown offer instance " + text(booking, "offerInstId"));
        }
        JsonObject params = levelParams(booking);
        if (!params.has(DATA_LEVEL) || !params.has(UNIT_LEVEL)) {
            return State.failure("2", "levels missing");
        }
        long fee = text(booking, "campaignId").isEmpty()
                ? combinationFee(state, params.get(DATA_LEVEL).getAsString(), params.get(UNIT_LEVEL).getAsString())
                : promotionFee(state, text(booking, "campaignId"));
        boolean paid = state.mainBalance() >= fee;
        if (paid) {
            JsonObject offer = catalogOffer(state, instance.get("offerId").getAsString());
            state.changeBalance(-fee, "booking", offer.get("offerName").getAsString());
        }
        instance.addProperty("status", paid ? ACTIVE : PASSIVE);
        params.addProperty("C_LAST_DATA_LEVEL", params.get(DATA_LEVEL).getAsString());
        params.addProperty("C_LAST_UNIT_LEVEL", params.get(UNIT_LEVEL).getAsString());
        params.addProperty("C_DIY_LAST_MODIFY_TIME", date(System.currentTimeMillis()).get("utcDateTime").getAsString());
        long data = levelPrice(state, DATA_LEVEL, params.get(DATA_LEVEL).getAsString());
        long units = levelPrice(state, UNIT_LEVEL, params.get(UNIT_LEVEL).getAsString());
        params.addProperty("C_LAST_DATA_RC", String.valueOf(data * 100));
        params.addProperty("C_LAST_UNIT_RC", String.valueOf(units * 100));
        params.addProperty("C_LAST_DIY_DISCOUNT", String.valueOf(data + units > 0 ? (data + units - fee) * 1000 / (data + units) : 0));
        instance.add("params", params);
        instance.remove("left");
        return paid ? State.ok(null) : State.failure("1", "insufficient balance");
    }

    /**
     * The private price of a DIY promotion (cents): the price of the promotional offer that the
     * subscriber's inbox message of this campaign names, less the message's discount.
     */
    private static long promotionFee(State state, String campaignId) {
        for (JsonElement element : InboxEndpoints.messages(state)) {
            JsonObject data = element.getAsJsonObject().getAsJsonObject("data");
            JsonObject offer = data != null ? data.getAsJsonObject("offerInfo") : null;
            if (offer != null && campaignId.equals(text(offer, "campaignId"))) {
                JsonObject promotion = state.root().getAsJsonObject("inbox").getAsJsonObject("promotionOffers")
                        .getAsJsonObject(text(offer, "offerId"));
                return Math.max(0, promotion.get("price").getAsLong() - offer.get("offerPromotionDiscount").getAsLong());
            }
        }
        return 0;
    }

    /** Cancels the booked add-ons of offerInstList: they are gone. */
    static String removeOffers(BackendServer.Request request, State state) {
        JsonArray bookings = request.params().getAsJsonArray("offerInstList");
        if (bookings == null || bookings.size() == 0) {
            return State.failure("2", "no offer to cancel");
        }
        for (JsonElement element : bookings) {
            if (instance(state, text(element.getAsJsonObject(), "offerInstId")) == null) {
                return State.failure("2", "unknown offer instance " + text(element.getAsJsonObject(), "offerInstId"));
            }
        }
        for (JsonElement element : bookings) {
            String id = text(element.getAsJsonObject(), "offerInstId");
            Iterator<JsonElement> instances = State.array(state.user(), "offerInstList").iterator();
            while (instances.hasNext()) {
                if (id.equals(instances.next().getAsJsonObject().get("offerInstId").getAsString())) {
                    instances.remove();
                }
            }
        }
        return State.ok(null);
    }

    /** Counts the subscriber's subscription info requests. */
    static String subscriptionInfo(BackendServer.Request request, State state) {
        JsonObject requests = section(state).has("subscriptionInfoRequests")
                ? section(state).getAsJsonObject("subscriptionInfoRequests") : new JsonObject();
        String msisdn = state.user().get("msisdn").getAsString();
        requests.addProperty(msisdn, requests.has(msisdn) ? requests.get(msisdn).getAsInt() + 1 : 1);
        section(state).add("subscriptionInfoRequests", requests);
        return State.ok(null);
    }

    // ---------------------------------------------------------------------------------------

    private static JsonObject section(State state) {
        return state.root().getAsJsonObject("quickcheck");
    }

    static JsonObject catalogOffer(State state, String offerId) {
        for (JsonElement element : section(state).getAsJsonArray("catalog")) {
            if (offerId.equals(element.getAsJsonObject().get("offerId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject instance(State state, String offerInstId) {
        for (JsonElement element : State.array(state.user(), "offerInstList")) {
            if (element.getAsJsonObject().get("offerInstId").getAsString().equals(offerInstId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray levels(State state, String itemTypeId) {
        for (JsonElement element : section(state).getAsJsonArray("diyItems")) {
            if (itemTypeId.equals(element.getAsJsonObject().get("itemTypeId").getAsString())) {
                return element.getAsJsonObject().getAsJsonArray("levels");
            }
        }
        return new JsonArray();
    }

    private static JsonObject level(State state, String itemTypeId, String levelId) {
        for (JsonElement element : levels(state, itemTypeId)) {
            if (element.getAsJsonObject().get("levelId").getAsString().equals(levelId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A level's price (cents), 0 for a level not in the catalog. */
    private static long levelPrice(State state, String itemTypeId, String levelId) {
        JsonObject level = level(state, itemTypeId, levelId);
        return level != null ? level.get("price").getAsLong() : 0;
    }

    /** The level marked default, else the first. */
    private static JsonObject defaultLevel(State state, String itemTypeId) {
        JsonArray levels = levels(state, itemTypeId);
        for (JsonElement element : levels) {
            if (element.getAsJsonObject().has("default")) {
                return element.getAsJsonObject();
            }
        }
        return levels.get(0).getAsJsonObject();
    }

    /** Percent off the levels' prices for this pair, 0 for most. */
    private static int discountRate(State state, String dataId, String unitsId) {
        if (section(state).has("combinationDiscounts")) {
            for (JsonElement element : section(state).getAsJsonArray("combinationDiscounts")) {
                JsonObject discount = element.getAsJsonObject();
                if (dataId.equals(discount.get("data").getAsString()) && unitsId.equals(discount.get("units").getAsString())) {
                    return discount.get("rate").getAsInt();
                }
            }
        }
        return 0;
    }

    /** The fee (cents) of a pair of levels: their prices less the pair's discount. */
    static long combinationFee(State state, String dataId, String unitsId) {
        long sum = levelPrice(state, DATA_LEVEL, dataId) + levelPrice(state, UNIT_LEVEL, unitsId);
        return sum * (100 - discountRate(state, dataId, unitsId)) / 100;
    }

    /** What a booking costs (cents): the DIY levels' fee, else the recurring or the one-time fee. */
    private static long price(State state, JsonObject offer, JsonObject booking) {
        if ("D".equals(offer.get("offerType").getAsString())) {
            JsonObject params = levelParams(booking);
            String data = params.has(DATA_LEVEL) ? params.get(DATA_LEVEL).getAsString() : defaultLevel(state, DATA_LEVEL).get("levelId").getAsString();
            String units = params.has(UNIT_LEVEL) ? params.get(UNIT_LEVEL).getAsString() : defaultLevel(state, UNIT_LEVEL).get("levelId").getAsString();
            return combinationFee(state, data, units);
        }
        return fee(offer);
    }

    private static long fee(JsonObject offer) {
        if (offer.has("periodicFee")) {
            return offer.get("periodicFee").getAsLong();
        }
        return offer.has("onceFee") ? offer.get("onceFee").getAsLong() : 0;
    }

    /** The level parameters of a booking ({code: level id}). */
    private static JsonObject levelParams(JsonObject booking) {
        JsonObject params = new JsonObject();
        JsonElement list = booking.get("instParameterValueList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject parameter = element.getAsJsonObject();
                params.addProperty(parameter.get("parameterCode").getAsString(), parameter.get("parameterValue").getAsString());
            }
        }
        return params;
    }

    /** Passive (unpaid) offers start as soon as the main balance covers them. */
    private static void activatePassive(State state) {
        for (JsonElement element : State.array(state.user(), "offerInstList")) {
            JsonObject instance = element.getAsJsonObject();
            JsonObject offer = catalogOffer(state, instance.get("offerId").getAsString());
            if (offer == null || !instance.has("status") || !PASSIVE.equals(instance.get("status").getAsString())) {
                continue;
            }
            long price;
            if ("D".equals(offer.get("offerType").getAsString())) {
                JsonObject params = instance.has("params") ? instance.getAsJsonObject("params") : new JsonObject();
                price = combinationFee(state,
                        params.has(DATA_LEVEL) ? params.get(DATA_LEVEL).getAsString() : defaultLevel(state, DATA_LEVEL).get("levelId").getAsString(),
                        params.has(UNIT_LEVEL) ? params.get(UNIT_LEVEL).getAsString() : defaultLevel(state, UNIT_LEVEL).get("levelId").getAsString());
            } else {
                price = fee(offer);
            }
            if (state.mainBalance() >= price) {
                state.changeBalance(-price, "booking", offer.get("offerName").getAsString());
                instance.addProperty("status", ACTIVE);
            }
        }
    }

    /** A subscriber has one DIY tariff: booking one replaces the former. */
    private static void removeDiyTariff(State state) {
        Iterator<JsonElement> instances = State.array(state.user(), "offerInstList").iterator();
        while (instances.hasNext()) {
            JsonObject offer = catalogOffer(state, instances.next().getAsJsonObject().get("offerId").getAsString());
            if (offer != null && "D".equals(offer.get("offerType").getAsString())) {
                instances.remove();
            }
        }
    }

    /** A refill fills the kind ("data" or "units") of the DIY tariff's quota up again. */
    private static void refill(State state, JsonObject refill) {
        String kind = refill.get("refills").getAsString();
        for (JsonElement element : State.array(state.user(), "offerInstList")) {
            JsonObject instance = element.getAsJsonObject();
            JsonObject offer = catalogOffer(state, instance.get("offerId").getAsString());
            if (offer != null && "D".equals(offer.get("offerType").getAsString()) && instance.has("left")) {
                instance.getAsJsonObject("left").remove(kind);
            }
        }
    }

    /** When the instance renews: its renewsInDays from the first read on. */
    private static long renewAt(JsonObject instance) {
        if (!instance.has("renewAt")) {
            long days = instance.has("renewsInDays") ? instance.get("renewsInDays").getAsLong() : 28;
            instance.addProperty("renewAt", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days) + TimeUnit.HOURS.toMillis(1));
        }
        return instance.get("renewAt").getAsLong();
    }

    private static int cycleDays(JsonObject offer) {
        int value = offer.get("cycleValue").getAsInt();
        switch (offer.get("cycleUnit").getAsString()) {
            case "1":
                return value * 7;
            case "2":
                return value * 30;
            default:
                return value;
        }
    }

    /** The quotas of an instance (MB of data, units) as {kind: total}. */
    private static JsonObject totals(State state, JsonObject instance, JsonObject offer) {
        JsonObject totals = new JsonObject();
        if ("D".equals(offer.get("offerType").getAsString())) {
            JsonObject params = instance.has("params") ? instance.getAsJsonObject("params") : new JsonObject();
            JsonObject data = params.has(DATA_LEVEL) ? level(state, DATA_LEVEL, params.get(DATA_LEVEL).getAsString()) : null;
            JsonObject units = params.has(UNIT_LEVEL) ? level(state, UNIT_LEVEL, params.get(UNIT_LEVEL).getAsString()) : null;
            totals.add("data", (data != null ? data : defaultLevel(state, DATA_LEVEL)).get("quota"));
            totals.add("units", (units != null ? units : defaultLevel(state, UNIT_LEVEL)).get("quota"));
        } else if (offer.has("quota")) {
            totals = offer.getAsJsonObject("quota");
        }
        return totals;
    }

    private static JsonArray quotaJson(State state, JsonObject instance, JsonObject offer) {
        JsonObject usageIds = section(state).getAsJsonObject("usageIds");
        JsonObject left = instance.has("left") ? instance.getAsJsonObject("left") : new JsonObject();
        JsonArray quotas = new JsonArray();
        for (Map.Entry<String, JsonElement> total : totals(state, instance, offer).entrySet()) {
            String kind = total.getKey();
            long all = total.getValue().getAsLong();
            long rest = left.has(kind) ? Math.min(all, left.get(kind).getAsLong()) : all;
            String unit = "data".equals(kind) ? "MB" : "One";
            JsonObject quota = new JsonObject();
            quota.addProperty("offerId", offer.get("offerId").getAsString());
            quota.addProperty("offerInstId", instance.get("offerInstId").getAsString());
            quota.addProperty("Id", usageIds.get(kind).getAsString());
            quota.addProperty("name", kind);
            quota.add("usedValue", measure(all - rest, unit));
            quota.add("leftValue", measure(rest, unit));
            quota.add("totalValue", measure(all, unit));
            quotas.add(quota);
        }
        return quotas;
    }

    private static JsonObject instanceJson(State state, JsonObject instance, JsonObject offer, long renewAt) {
        JsonObject json = catalogJson(offer);
        json.addProperty("offerInstId", instance.get("offerInstId").getAsString());
        json.addProperty("offeringInstStatus", instance.has("status") ? instance.get("status").getAsString() : ACTIVE);
        json.add("expireDate", date(renewAt));
        json.add("effectiveDate", date(renewAt - TimeUnit.DAYS.toMillis(offer.has("cycleValue") ? cycleDays(offer) : 28)));
        JsonArray parameters = new JsonArray();
        if ("D".equals(offer.get("offerType").getAsString())) {
            JsonObject params = instance.has("params") ? instance.getAsJsonObject("params").deepCopy() : new JsonObject();
            if (!params.has(DATA_LEVEL)) {
                params.addProperty(DATA_LEVEL, defaultLevel(state, DATA_LEVEL).get("levelId").getAsString());
            }
            if (!params.has(UNIT_LEVEL)) {
                params.addProperty(UNIT_LEVEL, defaultLevel(state, UNIT_LEVEL).get("levelId").getAsString());
            }
            json.add("periodicFee", State.money(combinationFee(state, params.get(DATA_LEVEL).getAsString(), params.get(UNIT_LEVEL).getAsString())));
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                JsonObject parameter = new JsonObject();
                parameter.addProperty("parameterInstId", instance.get("offerInstId").getAsString() + "-" + param.getKey());
                parameter.addProperty("parameterId", param.getValue().getAsString());
                parameter.addProperty("parameterCode", param.getKey());
                parameter.addProperty("parameterValue", param.getValue().getAsString());
                parameters.add(parameter);
            }
        }
        json.add("instParameterValueList", parameters);
        return json;
    }

    /** A catalog offer as the app reads it (both the catalog's and the quick check's offers). */
    private static JsonObject catalogJson(JsonObject offer) {
        JsonObject json = new JsonObject();
        for (String name : new String[] {"offerId", "offerCode", "offerName", "offerDesc", "offerType", "addOnSubcategory", "recurringOffer"}) {
            if (offer.has(name)) {
                json.add(name, offer.get(name));
            }
        }
        if (offer.has("categoryName")) {
            json.add("catagoryName", offer.get("categoryName"));
        }
        if (offer.has("periodicFee")) {
            json.add("periodicFee", State.money(offer.get("periodicFee").getAsLong()));
        }
        json.add("onceFee", State.money(offer.has("onceFee") ? offer.get("onceFee").getAsLong() : 0));
        JsonArray specs = new JsonArray();
        if (offer.has("cycleValue")) {
            specs.add(parameter("C_CYCLE_UNIT", offer.get("cycleUnit").getAsString()));
            specs.add(parameter("C_CYCLE_VALUE", offer.get("cycleValue").getAsString()));
        }
        if (offer.has("refillType")) {
            specs.add(parameter("C_DIY_REFILL_OFFER_TYPE", offer.get("refillType").getAsString()));
        }
        json.add("offeringPropSpec", specs);
        return json;
    }

    private static JsonObject levelJson(JsonObject item, JsonObject level) {
        boolean data = DATA_LEVEL.equals(item.get("itemTypeId").getAsString());
        JsonObject quota = new JsonObject();
        quota.addProperty("measureUnit", data ? "MB" : "One");
        quota.addProperty("measureValue", level.get("quota").getAsLong());
        quota.addProperty("measureType", data ? "data" : "units");
        JsonObject price = new JsonObject();
        price.addProperty("currencyUnit", 2);
        price.addProperty("currencyType", "EUR");
        price.addProperty("currencyValue", level.get("price").getAsLong());
        JsonObject json = new JsonObject();
        json.addProperty("levelId", level.get("levelId").getAsString());
        json.addProperty("leveldefault", level.has("default") ? "yes" : "no");
        json.addProperty("sequence", level.get("sequence").getAsInt());
        json.add("levelQuota", quota);
        json.add("levelPrice", price);
        return json;
    }

    private static JsonObject levelItem(String itemId, String levelId) {
        JsonObject item = new JsonObject();
        item.addProperty("itemId", itemId);
        item.addProperty("levelId", levelId);
        return item;
    }

    private static JsonArray balances(State state) {
        JsonObject balance = state.user().getAsJsonObject("balance");
        JsonArray list = new JsonArray();
        list.add(balanceEntry(MAIN_BALANCE, balance.get("main").getAsLong()));
        list.add(balanceEntry(BONUS_BALANCE, balance.has("bonus") ? balance.get("bonus").getAsLong() : 0));
        return list;
    }

    private static JsonObject balanceEntry(String type, long cents) {
        JsonObject entry = new JsonObject();
        entry.addProperty("balanceType", type);
        entry.add("balance", State.money(cents));
        return entry;
    }

    private static JsonObject measure(long value, String unit) {
        JsonObject measure = new JsonObject();
        measure.addProperty("measureUnit", unit);
        measure.addProperty("measureType", "MB".equals(unit) ? "data" : "units");
        measure.addProperty("measureValue", String.valueOf(value));
        return measure;
    }

    static JsonObject parameter(String code, String value) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("parameterCode", code);
        parameter.addProperty("parameterValue", value);
        return parameter;
    }

    private static JsonObject date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject date = new JsonObject();
        date.addProperty("utcDateTime", format.format(new Date(millis)));
        return date;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
