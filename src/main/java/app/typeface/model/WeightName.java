package app.typeface.model;

/**
 * Weight words found in font file names. FontNameParser takes the first one, in this order, that a
 * name contains.
 */
public enum WeightName {
    THIN,
    LIGHT,
    REGULAR,
    NORMAL,
    MEDIUM,
    BOLD,
    BLACK,
    HEAVY
}
