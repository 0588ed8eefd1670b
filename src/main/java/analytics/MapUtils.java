/*
 * Small map and string helpers: mergeWithDefaults gives each caller a fresh HashMap copy of its
 * params, and fillPlaceholders swaps numbered markers in a string for values.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    public static Map<String, Object> mergeWithDefaults(Map<String, Object> params) {

        Map<String, Object> map = newMap();

        // A null params gives an empty map; putAll copies the entries, but the values themselves
        // are shared with the caller's map.
        if (params != null) {
            map.putAll(params);
        }

        return map;
    }

    public static Map<String, Object> newMap() {
        return new HashMap<>();
    }

    // Replaces every occurrence of the index i in the text with params[i], longest index first, in one pass
    public static String fillPlaceholders(String str, String... params) {

        // With null or empty params the string is returned unchanged.
        if (params != null && params.length > 0) {

            StringBuilder sb = new StringBuilder();
            int pos = 0;
            // With params {"a","b"}, the text "x1y0" gives "xbya": at 'x' neither "1" nor "0"
            // matches, so x is copied, and at '1' params[1] is appended. Values are never
            // rescanned, because pos only moves through the source string.
            while (pos < str.length()) {
                int i = params.length - 1;
                while (i >= 0 && !str.startsWith(String.valueOf(i), pos)) {
                    i--;
                }
                if (i >= 0) {
                    sb.append(params[i]);
                    pos += String.valueOf(i).length();
                } else {
                    sb.append(str.charAt(pos++));
                }
            }
            str = sb.toString();
        }

        return str;
    }


}
