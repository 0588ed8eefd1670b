/*
 * Draws the same bars as BarRenderer but horizontally: the entry loop, stacking and reversing are
 * repeated, and only the order of the addRect arguments changes. The value span goes into the
 * first and third slots, and the x position with its half width goes into the second and fourth.
 */
package app.chart;

import app.ui.cell.TableCell;

import app.chart.data.ChartEntry;

public class HorizontalBarRenderer extends BarRenderer {


    public HorizontalBarRenderer(int numDataSets, int rowHeight, boolean stacked) {
        super(numDataSets, rowHeight, stacked);
    }


    /**
     * Repeats the parent's loop instead of calling super, so a change to the bar math in
     * BarRenderer has to be made here as well.
     */
    @Override
    public void drawBars(TableCell dataSet) {
        // As in the parent, phase times getIndex() caps how many entries are drawn.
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

                // Axes swap here: for y 3, x 2, width 1 and scaleY 1 the buffer gets 0, 2.5, 3,
                // 1.5. The value goes first and third, and the position goes second and fourth,
                // with right before left.
                addRect(bottom, right, top, left);

            } else {
                // Stacking runs as in the parent: positives rise from 0 and negatives rise from
                // minus getNegativeSum().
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

                    // Same swapped argument order for each stacked segment.
                    addRect(bottom, right, top, left);
                }
            }
        }

        finish();
    }
}
