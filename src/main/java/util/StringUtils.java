package util;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elretec.Valencia.core.app.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text helpers. Resources are read through the application, so the texts follow the locale the
 * application currently uses.
 */
public final class StringUtils {

    private static final String PREF_LOCALE = "currentApplicationLocale";

    private StringUtils() {
    }

    private static Resources getResources() {
        return BaseApplication.getInstance().getResources();
    }

    /**
     * Returns the string resource, formatted with the arguments when any are given.
     */
    public static String getString(int resId, Object... args) {
        if (args == null || args.length == 0) {
            return getResources().getString(resId);
        }
        return getResources().getString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String getResourceString(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * The plural text for the quantity; the quantity is also passed as the format argument.
     */
    public static String getQuantityString(int pluralsId, int quantity) {
        return getResources().getQuantityString(pluralsId, quantity, quantity);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getInstance(), colorRes);
    }

    /**
     * True for null and for a text of length 0; blanks count as text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isValidEmail(CharSequence email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Trims the text and collapses inner runs of white space to one blank. Null gives "".
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().replaceAll("\\s+", " ");
    }

    /**
     * SHA-256 of the UTF-8 bytes, as lower case hex.
     */
    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes start..end clickable; a click runs the action, if there is one.
     */
    public static void applyClickableSpan(SpannableStringBuilder text, int start, int end, final Runnable action) {
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (action != null) {
                    action.run();
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Stores the locale under "currentApplicationLocale", which the application applies again on
     * every configuration change.
     */
    public static void savePreferredLocale(String locale) {
        PreferenceHelper.putString(PREF_LOCALE, locale);
    }
}
