/*
 * Holds the display data of one selectable option in plain mutable fields with get/set pairs and
 * no checks, so unset ints read 0, strings null and selected false. Two extra setters,
 * setTextStyle and setCount, are aliases that write the same fields as setStyle and setBadgeCount.
 */
package amount;

/**
 * One choice of a ValenciaRadioGroup: an amount or a transfer type, shown by a RadioItemView.
 */
public class AmountOption {

    private int id;
    private String label;
    private String title;
    private String footer;
    private int style;
    private int footerStyle;
    private int textColor;
    private int icon;
    /**
     * The flag belongs to this instance alone; nothing in this class unselects other options.
     */
    private boolean selected;
    private int badgeCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Text appearance of the label.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Writes the same field as setStyle, so getStyle returns whichever of the two was called last.
     */
    public void setTextStyle(int style) {
        setStyle(style);
    }

    public int getFooterStyle() {
        return footerStyle;
    }

    public void setFooterStyle(int footerStyle) {
        this.footerStyle = footerStyle;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    /**
     * Stores through setBadgeCount with no range check; a count of -3 is kept as -3.
     */
    public void setCount(int count) {
        setBadgeCount(count);
    }
}
