/*
 * Mutable holder for the bubble's styles, sizes and day counts, filled through setters that check
 * nothing, so each field keeps its default (null or 0) until it is set. MeterChartModel.getRange
 * builds a new range from days and cycle each time it is called, so it always uses whatever values
 * are set at that moment.
 */
package nc;

/**
 * The bubble over the meter chart that tells how many days of the cycle are left. Sizes and
 * margins are in px.
 */
public class BubbleConfig {

    /**
     * The setters store the given style objects themselves, so later changes to those objects also
     * appear in the bubble.
     */
    private SymbolStyle icon;
    private TextStyle text;
    /**
     * Length of the cycle in days, which getRange returns as its max.
     */
    private int cycle;
    /**
     * Days left, which getRange returns as its min; for example, days 12 and cycle 30 give min 12
     * and max 30.
     */
    private int days;
    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;
    private int width;
    private int height;
    private int radius;
    private int maxValue;
    private int minValue;

    public SymbolStyle getIcon() {
        return icon;
    }

    public void setIcon(SymbolStyle icon) {
        this.icon = icon;
    }

    public TextStyle getText() {
        return text;
    }

    public void setText(TextStyle text) {
        this.text = text;
    }

    public int getCycle() {
        return cycle;
    }

    /**
     * Stored as given, with no check that it is positive or not below days.
     */
    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getDays() {
        return days;
    }

    /**
     * Also stored unchecked, so a value above cycle passes through to the range unchanged.
     */
    public void setDays(int days) {
        this.days = days;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}
