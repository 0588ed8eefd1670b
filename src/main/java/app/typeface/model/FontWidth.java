package app.typeface.model;

/**
 * Font widths with their numeric codes (1 to 9, 5 is normal).
 */
public enum FontWidth {
    ULTRA_CONDENSED(1),
    EXTRA_CONDENSED(2),
    CONDENSED(3),
    SEMI_CONDENSED(4),
    NORMAL(5),
    SEMI_EXPANDED(6),
    EXPANDED(7),
    EXTRA_EXPANDED(8),
    ULTRA_EXPANDED(9);

    public final int code;

    FontWidth(int code) {
        this.code = code;
    }

    /**
     * Example: CONDENSED with SEMI gives SEMI_CONDENSED, EXPANDED with ULTRA gives ULTRA_EXPANDED.
     */
    public static FontWidth of(WidthName name, FontVariant variant) {
        int step;
        switch (variant) {
            case SEMI:
            case DEMI:
                step = 1;
                break;
            case EXTRA:
                step = 3;
                break;
            case ULTRA:
                step = 4;
                break;
            default:
                step = 2;
                break;
        }
        return values()[NORMAL.ordinal() + (name == WidthName.CONDENSED ? -step : step)];
    }
}
