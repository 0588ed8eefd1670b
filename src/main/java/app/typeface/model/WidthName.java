package app.typeface.model;

/**
 * Width words found in font file names.
 */
public enum WidthName {
    CONDENSED,
    EXPANDED
}
