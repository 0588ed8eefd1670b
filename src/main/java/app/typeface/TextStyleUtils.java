/*
 * Android helpers that apply custom typefaces and caps transforms read from XML attributes.
 * applyFont reads the styleable font family, weight and width plus the platform textStyle, and
 * asks a TypefaceFinder for the best entry. It sets that typeface and stores the entry's italic
 * flag, weight, width and the entry itself as view tags. It also installs a caps transform from
 * the same attributes, except on password inputs. applyCapsMode uppercases characters following
 * the platform caps-mode rules and keeps the spans of styled text.
 */
package app.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

import app.text.TextCapsMode;
import app.typeface.attrs.StyleableAttrs;
import app.typeface.attrs.TextTagKeys;
import app.typeface.model.FontStyle;
import app.typeface.model.FontWeight;
import app.typeface.model.FontWidth;
import app.typeface.lookup.PositionedEntry;
import app.typeface.lookup.TypefaceFinder;
import app.typeface.lookup.TypefaceSource;

public class TextStyleUtils {

    /**
     * Mode 0, null or empty text returns the input as is. Mode 1 maps to the characters flag,
     * modes 2 and 4 to words, and mode 3 to sentences.
     */
    public static CharSequence applyCapsMode(CharSequence original, int textCapsMode) {
        if (textCapsMode == 0 || original == null || original.length() == 0) {
            return original;
        }
        int reqCapsFlags = 0;
        switch (textCapsMode) {
            case 1:
                reqCapsFlags = 4096; // characters
                break;
            case 2:
            case 4:
                reqCapsFlags = 8192; // words
                break;
            case 3:
                reqCapsFlags = 16384; // sentences
                break;
            default:
                break;
        }
        char[] chars = new char[original.length()];
        // Each position is tested on its own with getCapsMode, and mode 4 also skips short
        // exception words.
        for (int i = 0; i < original.length(); i++) {
            int caps = TextUtils.getCapsMode(original, i, reqCapsFlags);
            boolean isCapsFlag = (caps & reqCapsFlags) == reqCapsFlags;
            // In sentence mode the first character is uppercased whatever getCapsMode reports for
            // index 0.
            boolean isReqFirstCapsFlag = i == 0 && (reqCapsFlags & TextUtils.CAP_MODE_SENTENCES) == TextUtils.CAP_MODE_SENTENCES;
            if ((isCapsFlag || isReqFirstCapsFlag) && !isCapsException(textCapsMode, original, i)) {
                chars[i] = Character.toUpperCase(original.charAt(i));
            } else {
                chars[i] = original.charAt(i);
            }
        }
        String target = new String(chars);
        // Only the letters change and the length stays the same, so copied spans keep their
        // offsets.
        if (original instanceof Spanned) {
            SpannableString spannableString = new SpannableString(target);
            TextUtils.copySpansFrom((Spanned) original, 0, original.length(), null, spannableString, 0);
            return spannableString;
        } else {
            return target;
        }
    }

    public static TextCapsMode readTextTransform(Context context, AttributeSet attrs) {
        int transform = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS);
            transform = a.getInt(StyleableAttrs.TEXT_TRANSFORM, 0);
            a.recycle();
        }
        // The attribute's integer is used directly as an index into TextCapsMode; with no attrs,
        // index 0 is used, and out-of-range values throw.
        return TextCapsMode.values()[transform];
    }

    /**
     * A weight or width of 0 means unset. Weight then follows the bold bit of style, BOLD or
     * NORMAL, and width becomes NORMAL; non-zero values pass through as codes. For example, 0, 0
     * and BOLD|ITALIC ask for the BOLD, NORMAL and ITALIC codes.
     */
    public static PositionedEntry resolveFont(TypefaceFinder facade, int weight, int width, int style) {
        FontWeight fontWeight = weight != 0 ? null : isBoldFlag(style) ? FontWeight.BOLD : FontWeight.NORMAL;
        FontWidth fontWidth = width != 0 ? null : FontWidth.NORMAL;
        FontStyle fontStyle = isItalicFlag(style) ? FontStyle.ITALIC : FontStyle.NORMAL;
        return facade.find(fontWeight != null ? fontWeight.code : weight,
                fontWidth != null ? fontWidth.code : width, fontStyle.code);
    }

    public static PositionedEntry resolveFontFromAttrs(Context context, AttributeSet attrs, TypefaceSource typefaceSource) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ATTRS);
            // textStyle is read from its own array at index 0, separate from the custom
            // attributes.
            TypedArray styledArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
            return resolveFontFromArrays(typefaceSource, typedArray, styledArray);
        } else {
            // Without attrs, all zeros resolve to normal weight, width and style from the default
            // finder.
            return resolveFont(typefaceSource.defaultFinder(), 0, 0, 0);
        }
    }

    private static PositionedEntry resolveFontFromArrays(TypefaceSource typefaceSource, TypedArray typedArray, TypedArray styledArray) {
        String fontFamily = typedArray.getString(StyleableAttrs.FONT_FAMILY);
        int fontWeight = typedArray.getInt(StyleableAttrs.FONT_WEIGHT, 0);
        int fontWidth = typedArray.getInt(StyleableAttrs.FONT_WIDTH, 0);
        // Each array is recycled right after its values are read, before the finder lookup.
        typedArray.recycle();
        int textStyle = styledArray.getInt(0, 0);
        styledArray.recycle();
        // A named family selects its own finder; otherwise the default finder is used.
        TypefaceFinder typefaceFinder = fontFamily != null ? typefaceSource.findFinder(fontFamily) : typefaceSource.defaultFinder();
        return resolveFont(typefaceFinder, fontWeight, fontWidth, textStyle);
    }

    public static void applyFont(TextView textView, Context context, AttributeSet attrs, TypefaceSource typefaceSource) {
        // In the layout editor preview no font is applied.
        if (textView.isInEditMode()) return;
        PositionedEntry positionedEntry = resolveFontFromAttrs(context, attrs, typefaceSource);
        if (!isPasswordInput(textView)) {
            textView.setTransformationMethod(readTextTransform(context, attrs));
        }
        textView.setTypeface(positionedEntry.getTypeface());
        // The tags keep the resolved values on the view so other code can read them later.
        textView.setTag(TextTagKeys.ITALIC, positionedEntry.isItalic());
        textView.setTag(TextTagKeys.WEIGHT, positionedEntry.getWeight());
        textView.setTag(TextTagKeys.WIDTH, positionedEntry.getWidth());
        textView.setTag(TextTagKeys.ENTRY, positionedEntry);
    }

    public static boolean isBoldFlag(int style) {
        return (style & Typeface.BOLD) != 0;
    }

    public static boolean isItalicFlag(int style) {
        return (style & Typeface.ITALIC) != 0;
    }

    private static boolean isPasswordInput(TextView textView) {
        // input class and variation bits
        int inputVariation = textView.getInputType() & 0xfff;
        // Per Android InputType, 129 is text with the password variation, 225 is text with the web
        // password variation, and 18 is number with the password variation.
        return inputVariation == 129 || inputVariation == 225 || inputVariation == 18;
    }

    /**
     * Applies only in mode 4 with an English default locale, and only at a word start (index 0 or
     * after a space). The first space at offset 1 to 3 ends the word, so only words of one to
     * three characters are looked up. For example, in "of the" the word "of" is checked. A short
     * final word with no space after it is never checked.
     */
    private static boolean isCapsException(int textCapsMode, CharSequence original, int startCharIndex) {
        if (textCapsMode != 4 ||
                !Locale.getDefault().getLanguage().equals("en") || // apply only for ENGLISH language!
                !(startCharIndex == 0 || Character.isSpaceChar(original.charAt(startCharIndex - 1)))) {
            return false;
        }
        for (int i = 1; i < 4; i++) {
            int endIndex = startCharIndex + i;
            if (endIndex >= original.length()) break;
            char charAtIndex = original.charAt(endIndex);
            if (Character.isSpaceChar(charAtIndex)) {
                String word = original.subSequence(startCharIndex, endIndex).toString();
                return CapsExceptions.words.contains(word);
            }
        }
        return false;
    }
}
