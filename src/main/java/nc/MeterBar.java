package nc;

/**
 * One bar of a meter section: what is left (value) of a quota (max), drawn as a filled part over
 * a track. A highlighted bar shows its badge, and a tap on it asks for a refill.
 */
public class MeterBar {

    /**
     * Draw modes set by the chart: the value fills its share, the value is 0, or the value is too
     * small for its share and gets the bar's minimum height.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ZERO = 1;
    public static final int MODE_MIN = 2;

    private int id;
    private int index;
    private int barColor;
    private int trackColor;
    private boolean rounded;
    private TextStyle title;
    private TextStyle subtitle;
    private SymbolStyle icon;
    private IconStyle badge;
    private boolean highlighted;
    private int value;
    private int max;
    private float progress = 1f;
    private int drawMode = MODE_NORMAL;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Position of the bar in its section, set by MeterModel.setBars.
     */
    public int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
    }

    public boolean isRounded() {
        return rounded;
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    public void setTitle(TextStyle title) {
        this.title = title;
    }

    /**
     * The title, drawn in the middle of the filled part.
     */
    public TextStyle getLabel() {
        return title;
    }

    public TextStyle getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(TextStyle subtitle) {
        this.subtitle = subtitle;
    }

    public SymbolStyle getIcon() {
        return icon;
    }

    public void setIcon(SymbolStyle icon) {
        this.icon = icon;
    }

    public IconStyle getBadge() {
        return badge;
    }

    public void setBadge(IconStyle badge) {
        this.badge = badge;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMaxValue() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    /**
     * True while the bar shows its refill badge.
     */
    public boolean isAlert() {
        return highlighted && badge != null;
    }
}
