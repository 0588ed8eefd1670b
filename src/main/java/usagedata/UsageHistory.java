package usagedata;

import com.elretec.Valencia.core.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.amounts.AmountHolder;
import app.date.DateCalculator;

/**
 * The subscriber's usage history: one record per day, kind of usage and type. Data usage is in MB
 * with the types "0" national and "3" roaming; unit usage with the types "1" national, "2"
 * international and "3" roaming.
 */
public class UsageHistory extends BaseModel {

    @SerializedName("usageList")
    private ArrayList<UsageRecord> usageList;

    /**
     * The usage of the given number of days up to the end day: index 0 data, index 1 units. Each
     * map has one entry per day, newest first, keyed yyyyMMdd; a day without usage has no amounts.
     */
    public List<HashMap<String, AmountHolder>> getUsage(DateCalculator end, int days) {
        LinkedHashMap<String, AmountHolder> data = new LinkedHashMap<>();
        LinkedHashMap<String, AmountHolder> units = new LinkedHashMap<>();
        DateCalculator day = end;
        for (int i = 0; i < days; i++) {
            data.put(day.format("yyyyMMdd"), new AmountHolder());
            units.put(day.format("yyyyMMdd"), new AmountHolder());
            day = day.minusDays(1);
        }
        if (usageList != null) {
            for (UsageRecord record : usageList) {
                AmountHolder holder = (record.isData() ? data : units).get(record.getDay());
                if (holder != null) {
                    Double amount = holder.getAmounts().get(record.usageType);
                    holder.getAmounts().put(record.usageType, (amount != null ? amount : 0D) + record.amount);
                }
            }
        }
        return Arrays.<HashMap<String, AmountHolder>>asList(data, units);
    }

    /**
     * One day's usage of one type.
     */
    static class UsageRecord extends BaseModel {

        @SerializedName("usageDate")
        private String usageDate;

        @SerializedName("category")
        private String category;

        @SerializedName("usageType")
        private String usageType;

        @SerializedName("amount")
        private double amount;

        boolean isData() {
            return "data".equals(category);
        }

        /**
         * The day of "yyyy-MM-dd" as yyyyMMdd.
         */
        String getDay() {
            return usageDate == null ? "" : usageDate.replace("-", "");
        }
    }
}
