/*
 * Builds a flat float buffer of bar rectangles from the entries of a TableCell, four values per
 * bar, and scales their heights by scaleY. drawBars walks the entries, skips nulls, and emits
 * rectangles through addRect into the inherited buffer, advancing index. Unstacked entries, or
 * entries without yVals, get one rectangle from zero to y. Stacked entries get one rectangle per
 * value. finish() runs once after the loop. barWidth, reversed and groupCount are set through
 * setters before a draw.
 */
package app.chart;

import app.ui.cell.TableCell;

import app.chart.data.ChartEntry;

public class BarRenderer extends BaseRenderer<TableCell> {
    protected int groupCount = 0;
    protected boolean reversed = false;
    /**
     * Full bar width in x units; each bar spans x minus and plus half of it, e.g. width 1 at x 4
     * spans 3.5 to 4.5.
     */
    protected float barWidth = 1;
    protected int rowHeight;
    protected boolean stacked;

    public BarRenderer(int numDataSets, int rowHeight, boolean stacked) {
        super(numDataSets);

        this.rowHeight = rowHeight;

        this.stacked = stacked;
    }

    /**
     * Writes its four arguments into the next four buffer slots in argument order and advances
     * index by four. buffer must have room, or the write throws ArrayIndexOutOfBoundsException.
     */
    protected void addRect(float cx, float top, float cy, float bottom) {
        buffer[index++] = cx;
        buffer[index++] = top;
        buffer[index++] = cy;
        buffer[index++] = bottom;
    }

    /**
     * Draws the bars that are contained in the bound data set
     *
     * @param dataSet the data set whose entries are drawn
     */
    public void drawBars(TableCell dataSet) {
        // max limits how many entries are drawn, e.g. getIndex() 10 and phase 0.5 give max 5, so j
        // runs 0 to 4.
        float max = dataSet.getIndex() * phase,
                barWidthHalf = barWidth / 2.0f;


        for (int j = 0; j < max; j++) {
            ChartEntry e = dataSet.getChild(j);
            if (e == null)
                continue;

            float x = e.getX(),
                    y = e.getY();
            float[] vals = e.getYVals();

            if (!stacked || vals == null) {
                float left = x - barWidthHalf,
                        right = x + barWidthHalf,
                        bottom, top;

                // reversed swaps which edge holds the value: y 3 gives top 3, bottom 0 normally,
                // but bottom 3, top 0 when reversed; y -2 gives top 0, bottom -2 normally.
                if (reversed) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }

                // multiply the height of the rect with the vertical scale
                if (top > 0)
                    top *= scaleY;
                else
                    bottom *= scaleY;

                addRect(left, top, right, bottom);

            } else {
                // posY is the running top of the positive values; negY starts at minus the
                // negative sum, so negatives stack upward from the lowest point toward zero. For
                // vals {2, -1, 3} and a negative sum of 1: 0..2, -1..0, 2..5.
                float posY = 0,
                        negY = -e.getNegativeSum();

                for (int k = 0; k < vals.length; k++) {
                    float value = vals[k];
                    float top, bottom;

                    if (value >= 0) {
                        top = posY + value;
                        bottom = posY;
                        posY = top;
                    } else {
                        top = negY;
                        bottom = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left = x - barWidthHalf,
                            right = x + barWidthHalf;

                    // After stacking, top is reordered to hold the smaller edge when reversed and
                    // the larger edge otherwise; both edges are then scaled.
                    if (reversed) {
                        float tempTop = top;
                        top = top <= bottom ? top : bottom;
                        bottom = tempTop >= bottom ? tempTop : bottom;
                    } else {
                        float tempTop = top;
                        top = bottom >= top ? bottom : top;
                        bottom = tempTop <= bottom ? tempTop : bottom;
                    }

                    bottom *= scaleY;
                    top *= scaleY;

                    addRect(left, top, right, bottom);
                }
            }
        }

        finish();
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }


    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
