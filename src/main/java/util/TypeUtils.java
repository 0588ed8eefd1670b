package util;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reflection helpers for the response converter.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The class behind a type, e.g. List for List&lt;Offer&gt;.
     */
    public static Class<?> getRawType(Type type) {
        return TypeToken.get(type).getRawType();
    }

    public static boolean isListType(Type type) {
        return List.class.isAssignableFrom(getRawType(type));
    }
}
