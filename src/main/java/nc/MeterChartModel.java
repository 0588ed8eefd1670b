package nc;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import mc.ChartContext;

/**
 * What the meter chart shows: its sections side by side, the days-left bubble over them, the
 * slider icon under them, and the context told of taps.
 */
public class MeterChartModel {

    private List<MeterModel> sections = new ArrayList<>();
    private BubbleConfig bubble;
    private Bitmap sliderIcon;
    private int sliderSize;
    private boolean sliderFlipped;
    private int topPadding;
    private ChartContext chartContext;

    /**
     * Days left (min) and days of the cycle (max).
     */
    public static class Range {
        private final int min;
        private final int max;

        Range(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    /**
     * The icon (size in dp) tapped to open the add-ons; flipped draws it upside down.
     */
    public void setSliderIcon(Bitmap icon, int size, boolean flipped) {
        sliderIcon = icon;
        sliderSize = size;
        sliderFlipped = flipped;
    }

    public Bitmap getSliderIcon() {
        return sliderIcon;
    }

    public int getSliderSize() {
        return sliderSize;
    }

    public boolean isSliderFlipped() {
        return sliderFlipped;
    }

    public BubbleConfig getBubble() {
        return bubble;
    }

    public void setBubble(BubbleConfig bubble) {
        this.bubble = bubble;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public List<MeterModel> getSections() {
        return sections;
    }

    public void setSections(List<MeterModel> sections) {
        this.sections = sections;
    }

    public ChartContext getChartContext() {
        return chartContext;
    }

    public void setChartContext(ChartContext chartContext) {
        this.chartContext = chartContext;
    }

    /**
     * Null until a bubble is set.
     */
    public Range getRange() {
        return bubble == null ? null : new Range(bubble.getDays(), bubble.getCycle());
    }
}
