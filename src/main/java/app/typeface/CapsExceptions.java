package app.typeface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Short English words that title case leaves in lower case.
 */
public final class CapsExceptions {

    public static final Set<String> words = new HashSet<>(Arrays.asList(
            "a", "an", "the", "and", "but", "or", "nor", "for", "so", "yet",
            "at", "by", "in", "of", "on", "to", "up", "as", "via", "per"));

    private CapsExceptions() {
    }
}
