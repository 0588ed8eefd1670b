package util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * All elements of the inner collections in one list, in iteration order; null inner
     * collections are skipped.
     */
    public static <T> ArrayList<T> flatten(Collection<? extends Collection<? extends T>> collections) {
        ArrayList<T> result = new ArrayList<>();
        for (Collection<? extends T> collection : collections) {
            if (collection != null) {
                result.addAll(collection);
            }
        }
        return result;
    }
}
