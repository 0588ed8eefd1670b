/*
 * Lays out one meter chart's bars as chunks stacked vertically on a canvas, draws each chunk and
 * its label, and routes touches to the chunk that was hit. draw stores the horizontal placement
 * and calls layoutChunks. layoutChunks sizes each chunk from its bar's maximum value, raises
 * chunks that are too small to their minimum height, rescales the other chunks into the height
 * that is left, and stacks them from the top down. The chunk list and the content top and bottom
 * are kept in fields, so containsPoint and handleTouch only give answers after draw has run.
 */
package vsse.vodafone.meterchart.views;

import android.graphics.Canvas;

import java.util.ArrayList;

import mc.ChartContext;
import nc.MeterBar;
import nc.MeterModel;
import oc.GraphicsUtils;
import util.Logger;
import qc.ChunkBar;

class ChunkRenderer {
    private final MeterModel chart;
    private final ChartContext context;

    /**
     * Rebuilt on every draw. Touch handling searches it in stacking order.
     */
    private ArrayList<ChunkBar> chunks;
    private float offsetX;
    private float width;
    /**
     * Vertical bounds of the stacked content from the last layout, used as the rectangle for touch
     * hit tests.
     */
    private float contentTop;
    private float contentBottom;

    ChunkRenderer(MeterModel chart, ChartContext context) {
        this.chart = chart;
        this.context = context;
    }

    void draw(Canvas canvas, float offsetX, float width, int topRadius) {
        this.offsetX = offsetX;
        this.width = width;
        layoutChunks(canvas, topRadius);
    }

    private void layoutChunks(Canvas canvas, int topRadius) {
        // Pixels per value unit: a 400 px canvas with a total value of 200 gives 2, so a bar with
        // max 100 gets a 200 px chunk.
        double pixelHeight = canvas.getHeight() / chart.getTotalValue();
        chunks = new ArrayList<>();
        // ====================== Define Chunks Height (auto) and Draw Mode ======================
        double NumOfBars = canvas.getHeight();
        Logger.debug("MeterChart: ", "-----Define Chunks Drawing Modes: " + chart.getName());
        float sumMins = 0;
        int skipID = -1;
        ArrayList<ChunkBar> forcedChunks = new ArrayList<>();
        float sumNormal = 0;
        for (MeterBar bar : chart.getBars()) {
            ChunkBar newChunk = new ChunkBar(bar, context);

            float chunkMin = newChunk.getMinHeight(true);
            float chunkMax = (float) (bar.getMaxValue() * pixelHeight);
            Logger.debug("MeterChart: ", "* ID: " + newChunk.getBar().getId());
            Logger.debug("MeterChart: ", "chunkMinHeight: " + chunkMin);
            Logger.debug("MeterChart: ", "chunkMAXHeight: " + chunkMax);

            // A chunk whose scaled height is below its minimum is pinned to its minimum height.
            // That height is taken out of the canvas height left for the other chunks.
            if (chunkMax < chunkMin) {
                newChunk.setHeight(newChunk.getMinHeight(false));
                skipID = bar.getIndex();
                forcedChunks.add(newChunk);
                NumOfBars -= newChunk.getHeight();
                sumMins += newChunk.getHeight();
            } else {
                newChunk.setHeight(chunkMax);
                sumMins += chunkMax;
                sumNormal += chunkMax;
                Logger.debug("MeterChart: ", "Chunk Mode: Normal Mode");
            }

            // Scaled by the unforced max height, so a value of 5 with max 100 at 2 px per unit
            // gives 10 px; below the chunk's min height this picks MODE_ZERO for a zero value,
            // otherwise MODE_MIN.
            float chunkHeight = (chunkMax / bar.getMaxValue()) * bar.getValue();

            Logger.debug("MeterChart: ", "chunkHeight: " + chunkHeight);
            if (newChunk.getMinHeight(false) > chunkHeight) {
                if (bar.getValue() == 0) {
                    bar.setDrawMode(MeterBar.MODE_ZERO);
                    newChunk.setDrawMode(MeterBar.MODE_ZERO);
                    Logger.debug("MeterChart: ", "Chunk Mode: Zero Mode");
                } else {
                    bar.setDrawMode(MeterBar.MODE_MIN);
                    newChunk.setDrawMode(MeterBar.MODE_MIN);
                    Logger.debug("MeterChart: ", "Chunk Mode: Min Mode");
                }
            } else {
                bar.setDrawMode(MeterBar.MODE_NORMAL);
                newChunk.setDrawMode(MeterBar.MODE_NORMAL);
            }
            chunks.add(newChunk);
        }
        Logger.debug("MeterChart: ", "-----End of defining Bar modes: " + chart.getName());
        // ====================== Define Chunks Height (auto) and Draw Mode ======================
        // when a chunk was forced to its minimum height, the other chunks share the height left over
        for (ChunkBar chunk : chunks) {
            // Once any chunk was forced to its min height, every chunk not forced gets a share of
            // the leftover canvas height in proportion to its own height.
            if ( (skipID != -1) && !forcedChunks.contains(chunk) && (sumNormal > 0) ) {
                // For example, with 400 px, one chunk forced to 40 and two normal chunks of 150
                // and 50, the 360 px left is split into 270 and 90, and sumMins grows to 400.
                float scaled = (float) (chunk.getHeight() * NumOfBars / sumNormal);
                sumMins += scaled - chunk.getHeight();
                chunk.setHeight(scaled);
            }
        }

        // sumMins now holds the total stacked height, so the content is aligned to the bottom and
        // clamped to the canvas top if it overflows.
        float segmentTop = canvas.getHeight() - sumMins;
        if (segmentTop < 0) {
            segmentTop = 0;
        }
        contentTop = segmentTop;

        for (ChunkBar chunkBar : chunks) {

            MeterBar bar = chunkBar.getBar();

            double chunkHPV = (chunkBar.getHeight() / bar.getMaxValue());
            // Filled part of the chunk: the value times this chunk's pixels per unit. For example,
            // value 50 in a 200 px chunk with max 100 gives 100 px.
            float segmentHeight = (float) (bar.getValue() * chunkHPV);
            if (chart.hasSelection()) {
                chunkBar.applySelection(chart.getSelection());
            }
            // segmentTop first skips the unfilled upper part, so the filled segment sits at the
            // bottom of the chunk. The chunk's own top is recomputed in the draw call below.
            segmentTop += chunkBar.getHeight() - segmentHeight;

            chunkBar.draw(canvas, offsetX, width, segmentTop - chunkBar.getHeight() + segmentHeight, segmentHeight, segmentTop, chunkHPV);

            GraphicsUtils.drawLabel(canvas,
                    offsetX + (width / 2),
                    segmentTop + (segmentHeight / 2),
                    width - 30,
                    segmentHeight,
                    GraphicsUtils.createLabel(bar.getLabel().getText())
            );


            // Moving past the filled part leaves segmentTop at the bottom of this chunk, which is
            // the top of the next one.
            segmentTop += segmentHeight;

        }

        contentBottom = segmentTop;

    }

    public boolean isEnabled() {
        return chart.isClickable();
    }

    public boolean containsPoint(float x, float y) {
        return GraphicsUtils.isPointInRect(x, y, offsetX, contentTop, offsetX + width, contentBottom);
    }

    /**
     * Only the first chunk in stacking order that contains the point receives the touch.
     */
    public void handleTouch(float x, float y) {
        for (ChunkBar chunkBar: chunks) {
            if (chunkBar.contains(x, y)) {
                chunkBar.onTouch(x, y);
                break;
            }
        }
    }

}
