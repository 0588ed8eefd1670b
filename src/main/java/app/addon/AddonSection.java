/*
 * Groups add-ons under a title as current and available lists; the constructor takes current
 * before available and keeps the given lists themselves.
 */
package app.addon;

import java.util.List;

public class AddonSection {
    private final String title;
    private final List<AddonItem> available;
    private final List<AddonItem> current;

    public AddonSection(String title, List<AddonItem> current, List<AddonItem> available) {
        this.title = title;
        this.current = current;
        this.available = available;
    }

    public List<AddonItem> getAvailable() {
        return this.available;
    }

    public List<AddonItem> getCurrent() {
        return this.current;
    }

    public String getTitle() {
        return title;
    }
}
