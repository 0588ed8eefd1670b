package app.date;

import java.util.Date;

import app.util.DateUtils;

/**
 * A point in time read from a backend date text.
 */
public class DateCalculator {

    private final Date date;

    private DateCalculator(Date date) {
        this.date = date;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", with a space or a "T" between date and time, or "yyyy-MM-dd".
     */
    public static DateCalculator of(String text) {
        return new DateCalculator(DateUtils.parseDate(text.replace("T", " ")));
    }

    /**
     * Milliseconds since the epoch; 0 for a text that could not be read.
     */
    public long toMillis() {
        return date != null ? date.getTime() : 0;
    }
}
