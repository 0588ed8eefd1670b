package app.typeface.model;

/**
 * Prefix that refines a weight or width word in a font file name, as in "ExtraLight" or
 * "SemiCondensed". NONE when there is none.
 */
public enum FontVariant {
    NONE,
    SEMI,
    DEMI,
    EXTRA,
    ULTRA
}
