package app.typeface.lookup;

import java.util.Map;

/**
 * The font families found in the assets, each with its finder, and the family used when a view
 * names none.
 */
public class TypefaceSource {

    private final Map<String, TypefaceFinder> finders;
    private final String defaultFamily;

    public TypefaceSource(Map<String, TypefaceFinder> finders, String defaultFamily) {
        this.finders = finders;
        this.defaultFamily = defaultFamily;
    }

    /**
     * An unknown family falls back to the default one.
     */
    public TypefaceFinder findFinder(String family) {
        TypefaceFinder finder = finders.get(family);
        return finder != null ? finder : defaultFinder();
    }

    public TypefaceFinder defaultFinder() {
        return finders.get(defaultFamily);
    }
}
