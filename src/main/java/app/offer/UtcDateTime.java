/*
 * Wraps a serialized UTC date-time string. The string is parsed through DateUtils each time
 * getDate, compareTo or getFormattedDateTime is called, and no result is cached.
 */
package app.offer;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.BaseModel;

import java.util.Date;

import app.util.DateUtils;

public class UtcDateTime extends BaseModel implements Comparable<UtcDateTime> {

    @SerializedName("utcDateTime")
    private String utcDateTime;

    /**
     * Orders by the parsed Dates, so every comparison parses both strings again, which happens
     * repeatedly while sorting.
     */
    @Override
    public int compareTo(UtcDateTime obj) {
        return getDate().compareTo(obj.getDate());
    }

    public Date getDate() {
        return DateUtils.parseUtcDate(getUtcDateTime());
    }

    public String getFormattedDateTime() {
        return DateUtils.formatDateTime(getUtcDateTime());
    }

    public String getUtcDateTime() {
        return utcDateTime;
    }

    public void setUtcDateTime(String utcDateTime) {
        this.utcDateTime = utcDateTime;
    }

}
