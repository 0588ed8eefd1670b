/*
 * Derives font weight and width codes from a font name by case-insensitive substring matching.
 * Each parser walks its name enum in declared order and stops at the first name it finds. It then
 * looks for a variant prefix just before that name to refine the value. Only the weight parser
 * falls back to a bare number in the name.
 */
package app.typeface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.typeface.model.FontVariant;
import app.typeface.model.FontWeight;
import app.typeface.model.FontWidth;
import app.typeface.model.WeightName;
import app.typeface.model.WidthName;

public class FontNameParser {

    /**
     * Builds a case-insensitive regex: infix, then at most one character, then a lookahead for
     * query. For example, infix Extra and query Bold match ExtraBold and Extra-Bold. Both strings
     * are inserted unescaped, so they act as regex syntax.
     */
    public static boolean containsInOrder(String name, String query, String infix) {
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(String.format("(?i)(%s.?)(?=%s)", infix, query));
        return pattern.matcher(name).find();
    }

    public static boolean isItalicName(String name) {
        return name.toLowerCase().contains("italic") || name.toLowerCase().contains("oblique");
    }

    public static int parseWeight(String name) {
        FontWeight fontWeight = null;
        search:
        for (WeightName weightName : WeightName.values()) {
            // Enum order decides the result: the first contained weight name wins, even if a later
            // one also appears.
            if (name.toLowerCase().contains(weightName.name().toLowerCase())) {
                for (FontVariant variant : FontVariant.values()) {
                    if (containsInOrder(name, weightName.name(), variant.name())) {
                        fontWeight = FontWeight.of(weightName, variant);
                        break search;
                    }
                }
                // No variant prefix stands before the name, so the plain weight is used; the
                // unlabeled break still ends the outer loop.
                fontWeight = FontWeight.of(weightName, FontVariant.NONE);
                break;
            }
        }
        if (fontWeight == null) {
            // Digit runs are tried from left to right, and the first one within 100 to 900 is
            // returned directly. For example, Font-45-600 gives 600. A digit run too long for an
            // int makes parseInt throw.
            Matcher m = Pattern.compile("(\\d+)").matcher(name);
            while (m.find()) {
                int weight = Integer.parseInt(m.group());
                if (weight >= 100 && weight <= 900) {
                    return weight;
                }
            }
            fontWeight = FontWeight.NORMAL;
        }
        return fontWeight.code;
    }

    public static int parseWidth(String name) {
        FontWidth fontWidth = null;
        search:
        for (WidthName widthName : WidthName.values()) {
            if (name.toLowerCase().contains(widthName.name().toLowerCase())) {
                for (FontVariant variant : FontVariant.values()) {
                    if (containsInOrder(name, widthName.name(), variant.name())) {
                        fontWidth = FontWidth.of(widthName, variant);
                        break search;
                    }
                }
                fontWidth = FontWidth.of(widthName, FontVariant.NONE);
                break;
            }
        }
        // Width has no numeric fallback, so unmatched names give NORMAL.
        if (fontWidth == null) {
            fontWidth = FontWidth.NORMAL;
        }
        return fontWidth.code;
    }
}
