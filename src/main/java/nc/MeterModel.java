package nc;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the meter chart (type 1 data, 2 units): its bars, stacked from top to bottom,
 * and the id of the bar last tapped.
 */
public class MeterModel {

    private int type;
    private List<MeterBar> bars = new ArrayList<>();
    private int selection = -1;
    private boolean clickable = true;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return type == 1 ? "data" : type == 2 ? "units" : "section " + type;
    }

    public List<MeterBar> getBars() {
        return bars;
    }

    public void setBars(List<MeterBar> bars) {
        this.bars = bars;
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setIndex(i);
        }
    }

    /**
     * The sum of the bars' quotas; the section's height stands for it.
     */
    public double getTotalValue() {
        double total = 0;
        for (MeterBar bar : bars) {
            total += bar.getMaxValue();
        }
        return total > 0 ? total : 1;
    }

    public boolean hasSelection() {
        return selection != -1;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int barId) {
        selection = barId;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
