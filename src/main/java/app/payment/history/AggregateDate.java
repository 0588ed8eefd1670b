package app.payment.history;

import app.util.DateFormatUtils;
import i3.c_2;

public class AggregateDate
{
    @c_2("utcDate")
    private String utcDate;

    /**
     * DateFormatUtils.convert does the formatting with these two patterns. utcDate is null until
     * set.
     */
    public String getFormattedDate() {
        return DateFormatUtils.convert(this.getUtcDate(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
    }

    public String getUtcDate() {
        return this.utcDate;
    }

}
