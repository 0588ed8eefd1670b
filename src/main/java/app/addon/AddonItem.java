/*
 * Models one add-on for the add-on list: plain fields filled by a constructor or copied from
 * another item, plus text and flags derived from them. The status string drives most logic: "A"
 * makes an item active, "C" cancelled and "CONTENT" content, while the type string marks
 * active-instance ("2") and passive ("4") items. getUsageText and getValidityText turn the
 * counters and day fields into display strings through StringUtils resources, and isUniqueIn
 * checks the item against a product list by product code.
 */
package app.addon;

import de.vodafone.callyaflex.R;

import java.util.List;

import product.Product;
import util.StringUtils;

public class AddonItem {
    private String description;
    private String addonId;
    private double price;
    private String category;
    private String label;
    private boolean enabled;
    private String title;
    private String status;
    private String productCode;
    private String type;
    private boolean primary;
    private int sortOrder;
    private boolean recurring;
    private int startDay;
    private int dayCount;
    private int remaining;
    private int total;
    private boolean pending;
    private boolean visible;

    /**
     * Only this constructor sets visible to true; the field constructors below leave it false, and
     * the copy constructor takes it from the source.
     */
    public AddonItem() {
        visible = true;
    }

    /**
     * Shared base for the public field constructors; it sets just the five identity and state
     * fields, so everything else starts at its default.
     */
    private AddonItem(String memberOfCategory,
                      String status,
                      String productCode,
                      String type,
                      boolean primary) {
        this.category = memberOfCategory;
        this.status = status;
        this.productCode = productCode;
        this.type = type;
        this.primary = primary;
    }

    /**
     * Fills every field except sortOrder, pending and visible, which stay 0 or false; the active
     * argument becomes enabled.
     */
    public AddonItem(String id,
                     String memberOfCategory,
                     String status,
                     String productCode,
                     String type,
                     boolean primary,
                     String title,
                     String description,
                     boolean recurring,
                     double price,
                     int startDay,
                     int dayCount,
                     String label,
                     int remaining,
                     int total,
                     boolean active) {
        this(memberOfCategory, status, productCode, type, primary);
        this.title = title;
        this.description = description;
        this.price = price;
        this.recurring = recurring;
        this.startDay = startDay;
        this.dayCount = dayCount;
        this.label = label;
        this.remaining = remaining;
        this.total = total;
        this.addonId = id;
        this.enabled = active;
    }

    /**
     * Leaves startDay, remaining, total and enabled at 0 or false; with both counts at 0, an
     * active item whose product code is not AIP gets an empty usage text.
     */
    public AddonItem(String id,
                     String memberOfCategory,
                     String status,
                     String productCode,
                     String type,
                     boolean primary,
                     String title,
                     String description,
                     boolean recurring,
                     double price,
                     int dayCount,
                     String label) {
        this(memberOfCategory, status, productCode, type, primary);
        this.title = title;
        this.description = description;
        this.price = price;
        this.recurring = recurring;
        this.dayCount = dayCount;
        this.label = label;
        this.addonId = id;
    }

    /**
     * Copies every field one by one, including visible, enabled, sortOrder and pending, so the
     * copy keeps the source's display and pending state.
     */
    public AddonItem(AddonItem item) {
        this.category = item.category;
        this.addonId = item.addonId;
        this.status = item.status;
        this.productCode = item.productCode;
        this.type = item.type;
        this.primary = item.primary;
        this.title = item.title;
        this.description = item.description;
        this.price = item.price;
        this.recurring = item.recurring;
        this.startDay = item.startDay;
        this.dayCount = item.dayCount;
        this.label = item.label;
        this.remaining = item.remaining;
        this.total = item.total;
        this.visible = item.isVisible();
        this.enabled = item.isEnabled();
        this.sortOrder = item.sortOrder;
        this.pending = item.pending;
    }

    public double getPrice() {
        return price;
    }

    /**
     * A description that StringUtils.isEmpty judges empty comes back as three spaces rather than
     * as an empty string.
     */
    public String getDescription() {
        return StringUtils.isEmpty(description) ? "   " : description;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getAddonId() {
        return addonId;
    }

    public int getStartDay() {
        return startDay;
    }

    /**
     * Text appears only when startDay is not Integer.MAX_VALUE and dayCount is positive, and a
     * negative start day is clamped to 0. Example: startDay -3 and dayCount 30 format with 0 and
     * 30, while dayCount 0 gives an empty string.
     */
    public String getValidityText() {
        return startDay != Integer.MAX_VALUE && dayCount > 0 ?
                StringUtils.getFormattedString(R.string.addon_overview_cell_date,
                        Math.max(startDay, 0), dayCount) : "";
    }

    /**
     * Checks run in order: cancelled wins, then active items with product code AIP get the flat
     * text, then the counts. Example: remaining 5 and total 10 format as usage with 5 and 10,
     * remaining 0 and total 10 give an empty string, and any status other than A or C also gives
     * empty.
     */
    public String getUsageText() {
        if (isCancelled()) {
            return StringUtils.getString(R.string.addon_overview_cell_unlimited);
        } else if (isActive()) {
            if (isCategoryOf("AIP")) {
                return StringUtils.getString(R.string.addon_overview_cell_flat);
            }

            // A value of -1 for either count is shown as unlimited
            return getRemaining() > 0 && getTotal() > 0 ?
                    StringUtils.getFormattedString(R.string.addon_overview_cell_usage,
                            remaining, total) :
                    getRemaining() == -1 || getTotal() == -1 ?
                            StringUtils.getString(R.string.addon_overview_cell_unlimited) :
                            "";
        } else {
            return "";
        }
    }

    public int getRemaining() {
        return remaining;
    }

    public String getLabel() {
        return label;
    }

    public boolean isPending() {
        return pending;
    }

    public int getTotal() {
        return total;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActiveInstance() {
        return "2".equals(type);
    }

    /**
     * Only an active item can be unique; it then fails on the first product whose code equals this
     * item's productCode, so an empty list returns true.
     */
    public boolean isUniqueIn(List<Product> addons) {
        if (!"A".equals(status)) {
            return false;
        }

        for (Product item : addons) {
            if (item.getProductCode().equals(productCode)) {
                return false;
            }
        }

        return true;
    }

    public boolean isCancelled() {
        return "C".equals(status);
    }

    public boolean isActive() {
        return "A".equals(status);
    }

    /**
     * isActive is checked first, so a non-active item returns false without comparing; the
     * argument is matched against productCode, not the category field.
     */
    public boolean isCategoryOf(String addon) {
        return isActive() && productCode.equals(addon);
    }

    public boolean isContent() {
        return "CONTENT".equals(status);
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPassive() {
        return "4".equals(type);
    }

    public boolean isRecurring() {
        return recurring;
    }
}
