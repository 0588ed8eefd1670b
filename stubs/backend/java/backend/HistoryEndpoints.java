/*
 * The backend stand-in's payment and usage history (see BackendServer). Payments are the current
 * subscriber's records in users[..].payments (State.changeBalance adds one for every top-up,
 * booking and transfer made in the app) and the seeded ones in history[msisdn].payments; usage is
 * history[msisdn].usage. Seeded records give their day as "daysAgo", so they stay inside the
 * windows the app asks for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class HistoryEndpoints {

    /** Fee item type of the main account (the app's BalanceRules reads it as the primary fee). */
    static final String MAIN_ACCOUNT_ITEM = "1";

    /** Pay-by-call details are kept this many days; older calls come as day aggregates. */
    static final int DETAIL_DAYS = 29;

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(Map<String, BackendServer.Endpoint> endpoints) {
        endpoints.put("ucmproxy/v1/querypaymentdetails.do", HistoryEndpoints::paymentDetails);
        endpoints.put("ucmproxy/v1/querypaymentdayaggregate.do", HistoryEndpoints::payByCallDayAggregates);
        endpoints.put("ucmproxy/v1/queryusagehistory.do", HistoryEndpoints::usageHistory);
    }

    /** One payment as the history shows it: its group type, subtype, amount and time. */
    static class Payment {
        String paymentType;
        String subType;
        long cents;
        long time;
        String label;
        String countryCode;
        long durationSeconds;
    }

    /**
     * The payments of the given types between the start and end day (both included), one group
     * per type. Pay-by-call calls older than DETAIL_DAYS are left to the day aggregates.
     */
    static String paymentDetails(BackendServer.Request request, State state) {
        long start = day(request, "startDate");
        long end = day(request, "endDate") + DAY;
        long detailStart = today() - DETAIL_DAYS * DAY;
        List<String> types = types(request);
        JsonArray groups = new JsonArray();
        for (String type : types) {
            Map<String, JsonArray> bySubType = new LinkedHashMap<>();
            JsonArray items = new JsonArray();
            for (Payment payment : payments(state)) {
                if (!type.equals(payment.paymentType) || payment.time < start || payment.time >= end
                        || ("3".equals(type) && payment.time < detailStart)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                JsonObject dateTime = new JsonObject();
                dateTime.addProperty("utcDateTime", utc(payment.time, "yyyy-MM-dd HH:mm:ss"));
                item.add("dateTime", dateTime);
                switch (type) {
                    case "1":
                        item.add("fee", fees(Math.abs(payment.cents)));
                        item.addProperty("offerId", Integer.toHexString(payment.label.hashCode()));
                        item.addProperty("offerName", payment.label);
                        item.addProperty("offerType", "1");
                        items.add(item);
                        break;
                    case "2":
                        item.add("topupAmnt", State.money(Math.abs(payment.cents)));
                        items.add(item);
                        break;
                    case "4":
                        item.add("fee", fees(Math.abs(payment.cents)));
                        items.add(item);
                        break;
                    case "3":
                        item.addProperty("countryCode", payment.countryCode);
                        JsonObject duration = new JsonObject();
                        duration.addProperty("measureUnit", "s");
                        duration.addProperty("measureType", "1");
                        duration.addProperty("measureValue", String.valueOf(payment.durationSeconds));
                        item.add("durationVoice", duration);
                        item.add("fee", fees(Math.abs(payment.cents)));
                        bySubType.computeIfAbsent(payment.subType, k -> new JsonArray()).add(item);
                        break;
                    case "5":
                        item.add("blncTrnsfrItmAmnt", State.money(Math.abs(payment.cents)));
                        bySubType.computeIfAbsent(payment.subType, k -> new JsonArray()).add(item);
                        break;
                    default:
                        item.add("otherItemFee", State.money("1".equals(payment.subType) ? payment.cents : Math.abs(payment.cents)));
                        bySubType.computeIfAbsent(payment.subType, k -> new JsonArray()).add(item);
                        break;
                }
            }
            for (Map.Entry<String, JsonArray> subGroup : bySubType.entrySet()) {
                JsonObject parent = new JsonObject();
                if ("3".equals(type)) {
                    parent.addProperty("paybyCallTyp", subGroup.getKey());
                    parent.addProperty("aggregated", false);
                    parent.add("paybyCallItems", subGroup.getValue());
                } else if ("5".equals(type)) {
                    parent.addProperty("blncTrnsfrItm", subGroup.getKey());
                    parent.add("blncTrnsfrItemDtl", subGroup.getValue());
                } else {
                    parent.addProperty("otherItem", subGroup.getKey());
                    parent.add("otherItemDtl", subGroup.getValue());
                }
                items.add(parent);
            }
            if (items.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("paymentType", type);
                group.add(listName(type), items);
                groups.add(group);
            }
        }
        JsonObject body = new JsonObject();
        body.add("paymentList", groups);
        return State.ok(body);
    }

    /**
     * The pay-by-call calls between the start and end day, summed per call type, day and country.
     */
    static String payByCallDayAggregates(BackendServer.Request request, State state) {
        long start = day(request, "startDate");
        long end = day(request, "endDate") + DAY;
        Map<String, Map<String, Long>> sums = new LinkedHashMap<>();
        for (Payment payment : payments(state)) {
            if ("3".equals(payment.paymentType) && payment.time >= start && payment.time < end) {
                String key = utc(payment.time, "yyyy-MM-dd") + "|" + payment.countryCode;
                sums.computeIfAbsent(payment.subType, k -> new LinkedHashMap<>())
                        .merge(key, Math.abs(payment.cents), Long::sum);
            }
        }
        JsonArray summaries = new JsonArray();
        for (Map.Entry<String, Map<String, Long>> type : sums.entrySet()) {
            JsonArray days = new JsonArray();
            for (Map.Entry<String, Long> sum : type.getValue().entrySet()) {
                String[] dayAndCountry = sum.getKey().split("\\|", 2);
                JsonObject item = new JsonObject();
                JsonObject date = new JsonObject();
                date.addProperty("utcDate", dayAndCountry[0]);
                item.add("paybycallAggrtnDate", date);
                item.add("fee", fees(sum.getValue()));
                item.addProperty("countryCode", dayAndCountry[1]);
                days.add(item);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("paybyCallTyp", type.getKey());
            summary.add("paybyCallDyaggrgtItems", days);
            summaries.add(summary);
        }
        JsonObject report = new JsonObject();
        report.add("paybyCalldayaggrt", summaries);
        JsonArray list = new JsonArray();
        list.add(report);
        JsonObject body = new JsonObject();
        body.add("paymentList", list);
        return State.ok(body);
    }

    /**
     * The current subscriber's usage records: data in MB (types "0" national, "3" roaming),
     * units (types "1" national, "2" international, "3" roaming).
     */
    static String usageHistory(BackendServer.Request request, State state) {
        JsonArray usage = new JsonArray();
        for (JsonElement element : State.array(seed(state), "usage")) {
            JsonObject record = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("usageDate", daysAgo(record.get("daysAgo").getAsInt()));
            item.addProperty("category", record.get("category").getAsString());
            item.addProperty("usageType", record.get("usageType").getAsString());
            item.addProperty("amount", record.get("amount").getAsDouble());
            usage.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("usageList", usage);
        return State.ok(body);
    }

    /** The seeded and the recorded payments of the current subscriber. */
    static List<Payment> payments(State state) {
        List<Payment> payments = new ArrayList<>();
        for (JsonElement element : State.array(seed(state), "payments")) {
            JsonObject record = element.getAsJsonObject();
            Payment payment = new Payment();
            payment.paymentType = record.get("paymentType").getAsString();
            payment.subType = record.has("subType") ? record.get("subType").getAsString() : "";
            payment.cents = record.get("amount").getAsLong();
            payment.time = today() - record.get("daysAgo").getAsLong() * DAY
                    + (record.has("minutes") ? record.get("minutes").getAsLong() : 600) * 60 * 1000;
            payment.label = record.has("label") ? record.get("label").getAsString() : "";
            payment.countryCode = record.has("countryCode") ? record.get("countryCode").getAsString() : "49";
            payment.durationSeconds = record.has("seconds") ? record.get("seconds").getAsLong() : 0;
            payments.add(payment);
        }
        for (JsonElement element : State.array(state.user(), "payments")) {
            JsonObject record = element.getAsJsonObject();
            Payment payment = new Payment();
            payment.cents = record.get("amount").getAsLong();
            payment.time = record.get("time").getAsLong();
            payment.label = record.has("label") && !record.get("label").isJsonNull() ? record.get("label").getAsString() : "";
            String type = record.has("type") ? record.get("type").getAsString().toLowerCase(Locale.ROOT) : "";
            if (type.contains("transfer")) {
                payment.paymentType = "5";
                payment.subType = type.contains("fee") ? "3" : payment.cents < 0 ? "1" : "2";
            } else if (type.contains("loan") && payment.cents < 0) {
                payment.paymentType = "4";
            } else if (type.contains("loan")) {
                // a credit granted: an adjustment in the subscriber's favour
                payment.paymentType = "6";
                payment.subType = "1";
            } else if (payment.cents > 0) {
                // top-ups: online, voucher, direct debit
                payment.paymentType = "2";
            } else {
                // bookings of add-ons, tariffs, options and promotions
                payment.paymentType = "1";
            }
            payments.add(payment);
        }
        return payments;
    }

    private static JsonObject seed(State state) {
        JsonObject history = state.root().has("history") ? state.root().getAsJsonObject("history") : new JsonObject();
        String msisdn = state.user().get("msisdn").getAsString();
        return history.has(msisdn) ? history.getAsJsonObject(msisdn) : new JsonObject();
    }

    private static String listName(String type) {
        switch (type) {
            case "1": return "offerInfo";
            case "2": return "topUp";
            case "3": return "paybyCallDetail";
            case "4": return "cnvFee";
            case "5": return "balanceTransfer";
            default: return "others";
        }
    }

    /** The payment types asked for in queryPaymentType: [{"paymentType":"1"}, ...]. */
    private static List<String> types(BackendServer.Request request) {
        List<String> types = new ArrayList<>();
        String query = request.param("queryPaymentType");
        if (query != null) {
            for (JsonElement type : new JsonParser().parse(query).getAsJsonArray()) {
                types.add(type.getAsJsonObject().get("paymentType").getAsString());
            }
        }
        return types;
    }

    /** The start of the day of a {"utcDate":"yyyy-MM-dd"} parameter, in UTC. */
    private static long day(BackendServer.Request request, String name) {
        String date = new JsonParser().parse(request.param(name)).getAsJsonObject().get("utcDate").getAsString();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(name + ": " + date);
        }
    }

    /** The start of today, in UTC. */
    private static long today() {
        long now = System.currentTimeMillis();
        return now - now % DAY;
    }

    private static String utc(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    /** The local day the given number of days before today, as "yyyy-MM-dd". */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    private static JsonArray fees(long cents) {
        JsonObject fee = new JsonObject();
        fee.addProperty("itemTypeId", MAIN_ACCOUNT_ITEM);
        fee.add("amount", State.money(cents));
        JsonArray fees = new JsonArray();
        fees.add(fee);
        return fees;
    }
}
