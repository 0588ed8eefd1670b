package app.date;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;

/**
 * A point in time read from a backend date text, or a day that history periods count from.
 */
public class DateCalculator {

    private final Date date;

    public DateCalculator(Date date) {
        this.date = date;
    }

    public DateCalculator(DateCalculator other) {
        this(other.date);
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

    public Date getDate() {
        return date;
    }

    /**
     * The same time of day, the given number of calendar days earlier.
     */
    public DateCalculator minusDays(int days) {
        if (date == null) {
            return this;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return new DateCalculator(calendar.getTime());
    }

    public String format(String pattern) {
        return DateUtils.formatDate(date, pattern);
    }

    /**
     * The day as a number yyyyMMdd, so days compare whatever their time.
     */
    int dayNumber() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toMillis());
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isAfter(DateCalculator other) {
        return dayNumber() > other.dayNumber();
    }

    public boolean isBefore(DateCalculator other) {
        return dayNumber() < other.dayNumber();
    }
}
