package app.payment.history;

import app.util.DateUtils;
import com.google.gson.annotations.SerializedName;

public class AggregateDate
{
    @SerializedName("utcDate")
    private String utcDate;

    /**
     * DateUtils.convertDateFormat does the formatting with these two patterns. utcDate is null until
     * set.
     */
    public String getFormattedDate() {
        return DateUtils.convertDateFormat(this.getUtcDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
    }

    public String getUtcDate() {
        return this.utcDate;
    }

}
