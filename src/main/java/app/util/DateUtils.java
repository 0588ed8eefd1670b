package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers. Backend dates come as "yyyy-MM-dd HH:mm:ss" (a "T" separator is replaced by the
 * callers) in local time, or as UTC date times. Texts that cannot be parsed give null.
 */
public final class DateUtils {

    private static final String BACKEND_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_DATE_PATTERN = "dd.MM.yyyy";
    private static final String[] UTC_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    private DateUtils() {
    }

    private static Date parse(String text, String pattern, TimeZone timeZone) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        format.setTimeZone(timeZone);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", or a plain "yyyy-MM-dd", in local time.
     */
    public static Date parseDate(String text) {
        Date date = parse(text, BACKEND_PATTERN, TimeZone.getDefault());
        return date != null ? date : parse(text, "yyyy-MM-dd", TimeZone.getDefault());
    }

    /**
     * Parses a UTC date time such as "2017-05-01T10:00:00Z", "2017-05-01 10:00:00" or
     * "2017-05-01".
     */
    public static Date parseUtcDate(String text) {
        for (String pattern : UTC_PATTERNS) {
            Date date = parse(text, pattern, TimeZone.getTimeZone("UTC"));
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * The UTC date time as a local "dd.MM.yyyy" date, or "" when it cannot be parsed.
     */
    public static String formatDateTime(String utcDateTime) {
        Date date = parseUtcDate(utcDateTime);
        return date == null ? "" : formatDate(date, DISPLAY_DATE_PATTERN);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time stamp as "dd.MM.yyyy"; other texts are returned as they are.
     */
    public static String formatTimestamp(String timestamp) {
        Date date = parseDate(timestamp);
        return date == null ? timestamp : formatDate(date, DISPLAY_DATE_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Rewrites a date text from one pattern to another; a text that does not match the first
     * pattern is returned as it is.
     */
    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        Date date = parse(text, fromPattern, TimeZone.getDefault());
        return date == null ? text : new SimpleDateFormat(toPattern, Locale.US).format(date);
    }

    public static String currentDate(String pattern) {
        return formatDate(new Date(), pattern);
    }

    public static String dateDaysAgo(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return formatDate(calendar.getTime(), pattern);
    }

    /**
     * Now plus the days, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateInDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(BACKEND_PATTERN, Locale.US).format(calendar.getTime());
    }

    public static boolean isToday(Date date) {
        return date != null && startOfDay(date).equals(startOfDay(new Date()));
    }

    /**
     * True once the date has passed; a null date never expires.
     */
    public static boolean isExpired(Date date) {
        return date != null && date.before(new Date());
    }

    /**
     * Calendar days from the first date's day to the second's; negative when the second lies
     * before the first.
     */
    public static int daysBetween(Date from, Date to) {
        long millis = startOfDay(to).getTimeInMillis() - startOfDay(from).getTimeInMillis();
        // Rounded, so a day with a daylight saving switch still counts as one.
        return (int) Math.round(millis / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Days left until the second date, a started day counting as a whole one; negative once it
     * has passed.
     */
    public static int daysUntil(Date from, Date to) {
        long millis = to.getTime() - from.getTime();
        return (int) Math.ceil(millis / (double) TimeUnit.DAYS.toMillis(1));
    }
}
