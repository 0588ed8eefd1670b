/*
 * Maps a weight word and an optional prefix from a font file name to one of nine weights, each
 * with its numeric code.
 */
package app.typeface.model;

/**
 * Font weights with their numeric codes (100 to 900).
 */
public enum FontWeight {
    THIN(100),
    EXTRA_LIGHT(200),
    LIGHT(300),
    NORMAL(400),
    MEDIUM(500),
    SEMI_BOLD(600),
    BOLD(700),
    EXTRA_BOLD(800),
    BLACK(900);

    public final int code;

    FontWeight(int code) {
        this.code = code;
    }

    /**
     * Example: LIGHT with EXTRA gives EXTRA_LIGHT, BOLD with SEMI gives SEMI_BOLD.
     */
    public static FontWeight of(WeightName name, FontVariant variant) {
        // The prefixes only change LIGHT and BOLD, so LIGHT with SEMI stays LIGHT and THIN with
        // EXTRA stays THIN.
        boolean lighter = variant == FontVariant.SEMI || variant == FontVariant.DEMI;
        boolean stronger = variant == FontVariant.EXTRA || variant == FontVariant.ULTRA;
        // A null name throws NullPointerException here.
        switch (name) {
            case THIN:
                return THIN;
            case LIGHT:
                return stronger ? EXTRA_LIGHT : LIGHT;
            case MEDIUM:
                return MEDIUM;
            case BOLD:
                return lighter ? SEMI_BOLD : stronger ? EXTRA_BOLD : BOLD;
            case BLACK:
            case HEAVY:
                return BLACK;
            // REGULAR, NORMAL and any other name give NORMAL (400).
            default:
                return NORMAL;
        }
    }
}
