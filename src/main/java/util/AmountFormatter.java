package util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Euro amounts and data volumes as shown in the app. Amounts use the German separators, e.g.
 * 1234.5 gives "1.234,50"; the currency sign comes after the number: "1.234,50 €".
 */
public final class AmountFormatter {

    private static final String EURO_SIGN = "\u20ac";
    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.GERMANY);

    private AmountFormatter() {
    }

    private static String formatNumber(double amount, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, SYMBOLS);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(amount);
    }

    /**
     * Two decimals with grouping, no currency: 15 gives "15,00".
     */
    public static String format(double amount) {
        return formatNumber(amount, "#,##0.00");
    }

    /**
     * @param withCurrency  appends " €"
     * @param withDecimals  always two decimals; otherwise decimals only when there are cents,
     *                      e.g. "15" but "15,50"
     */
    public static String format(double amount, boolean withCurrency, boolean withDecimals) {
        boolean whole = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().scale() <= 0;
        String text = withDecimals || !whole ? format(amount) : formatNumber(amount, "#,##0");
        return withCurrency ? text + " " + EURO_SIGN : text;
    }

    public static String formatAmount(double amount, boolean withCurrency, boolean withDecimals) {
        return format(amount, withCurrency, withDecimals);
    }

    /**
     * Two decimals without grouping: 1234.5 gives "1234,50".
     */
    public static String formatPlain(double amount) {
        return formatNumber(amount, "0.00");
    }

    /**
     * For running text: currency, cents only when there are any, e.g. "15 €".
     */
    public static String formatForMessage(double amount) {
        return format(amount, true, false);
    }

    /**
     * A price label: the text followed by the currency sign.
     */
    public static String formatLabel(String text) {
        return (text == null ? "" : text.trim()) + " " + EURO_SIGN;
    }

    /**
     * Rounds a number given as text to the given count of decimals, keeping the '.' separator:
     * ("5", "4") gives "5.0000". A text that is not a number is returned as it is.
     */
    public static String formatAmount(String amount, String decimals) {
        try {
            return new BigDecimal(amount.trim())
                    .setScale(Integer.parseInt(decimals.trim()), RoundingMode.HALF_UP)
                    .toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * Drops needless trailing zeros and uses the German separator, keeping cents once there are
     * decimals: "5.0000" gives "5", "5.5000" gives "5,50", "0.1250" gives "0,125". A text that is
     * not a number is returned as it is.
     */
    public static String normalizeAmount(String amount) {
        try {
            BigDecimal value = new BigDecimal(amount.trim()).stripTrailingZeros();
            if (value.scale() <= 0) {
                return value.setScale(0, RoundingMode.UNNECESSARY).toPlainString();
            }
            if (value.scale() < 2) {
                value = value.setScale(2, RoundingMode.UNNECESSARY);
            }
            return value.toPlainString().replace('.', ',');
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * Uses '.' as the decimal separator: "1,5 GB" gives "1.5 GB".
     */
    public static String normalizeDecimal(String text) {
        return text.replace(',', '.');
    }

    /**
     * Cuts the decimals after the '.': "12.3" gives "12".
     */
    public static String stripDecimals(String text) {
        int dot = text.indexOf('.');
        return dot < 0 ? text : text.substring(0, dot);
    }

    public static double bytesToMb(double bytes) {
        return bytes / 1024 / 1024;
    }

    public static double kbToMb(double kilobytes) {
        return kilobytes / 1024;
    }

    public static double gbToMb(double gigabytes) {
        return gigabytes * 1024;
    }

    public static double toGigabytes(double megabytes) {
        return megabytes / 1024;
    }

    public static double megabytesToGigabytes(double megabytes) {
        return toGigabytes(megabytes);
    }
}
