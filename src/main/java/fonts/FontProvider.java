package fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.typeface.FontNameParser;
import app.typeface.lookup.PositionedEntry;
import app.typeface.lookup.TypefaceFinder;
import app.typeface.lookup.TypefaceSource;
import typeface.ClosestTypefaceFinder;
import typeface.PositionedTypeface;

/**
 * Loads the font families of an assets folder (one sub-folder per family, e.g.
 * fonts/SourceSansPro/SourceSansPro-Light.ttf) for the font views. Weight, width and italic come
 * from each file name.
 */
public class FontProvider {

    private static TypefaceSource defaultSource;

    public static void init(Context context, String folder, String defaultFamily) {
        AssetManager assets = context.getAssets();
        Map<String, TypefaceFinder> finders = new HashMap<>();
        try {
            // A listing may give files with their sub-folder path ("SourceSansPro/x.ttf"): the
            // family is the first part.
            Set<String> families = new LinkedHashSet<>();
            for (String entry : assets.list(folder)) {
                families.add(entry.split("/")[0]);
            }
            for (String family : families) {
                List<PositionedEntry> typefaces = new ArrayList<>();
                for (String file : assets.list(folder + "/" + family)) {
                    Typeface typeface = Typeface.createFromAsset(assets, folder + "/" + family + "/" + file);
                    typefaces.add(new PositionedTypeface(typeface, FontNameParser.parseWeight(file),
                            FontNameParser.parseWidth(file), FontNameParser.isItalicName(file)));
                }
                finders.put(family, new ClosestTypefaceFinder(family, typefaces));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Fonts not readable in assets/" + folder, e);
        }
        defaultSource = new TypefaceSource(finders, defaultFamily);
    }

    public static TypefaceSource getDefault() {
        return defaultSource;
    }
}
