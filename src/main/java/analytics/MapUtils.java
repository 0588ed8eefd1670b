package analytics;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    /**
     * Always builds a new map, so callers can add keys freely. Null params give an empty map,
     * otherwise a shallow copy.
     */
    public static Map<String, Object> mergeWithDefaults(Map<String, Object> params) {

        Map<String, Object> map = newMap();

        if (params != null) {
            map.putAll(params);
        }

        return map;
    }

    public static Map<String, Object> newMap() {
        return new HashMap<>();
    }

    // Replaces every occurrence of the index digit i in the text with params[i]
    public static String fillPlaceholders(String str, String... params) {

        if (params != null) {

            for (int i = 0; i < params.length; i++) {

                str = str.replace("" + i, params[i]);
            }
        }

        return str;
    }


}
