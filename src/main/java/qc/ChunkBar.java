package qc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import mc.ChartContext;
import nc.IconStyle;
import nc.MeterBar;
import nc.SymbolStyle;
import nc.TextStyle;

/**
 * Draws one MeterBar as a chunk of its section: the track over the chunk's height, the filled part
 * at its bottom, the figure of what is left, the subtitle, and the refill badge of a highlighted
 * bar. A tap on a highlighted bar asks the chart's context for a refill.
 */
public class ChunkBar {

    private final MeterBar bar;
    private final ChartContext context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float height;
    private int drawMode;
    private boolean selected;

    public ChunkBar(MeterBar bar, ChartContext context) {
        this.bar = bar;
        this.context = context;
    }

    public MeterBar getBar() {
        return bar;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    /**
     * The height the chunk needs: with its texts (the figure and subtitle too), or for the title
     * alone.
     */
    public float getMinHeight(boolean withTexts) {
        float min = bar.getLabel() != null ? bar.getLabel().getHeight() : 0;
        if (withTexts) {
            SymbolStyle icon = bar.getIcon();
            if (icon != null && icon.isVisible()) {
                min += icon.getSize() + icon.getPadding();
            }
            if (bar.getSubtitle() != null) {
                min += bar.getSubtitle().getHeight();
            }
        }
        return min;
    }

    /**
     * Marks the chunk whose bar has the selected id.
     */
    public void applySelection(int selectedId) {
        selected = bar.getId() == selectedId;
    }

    /**
     * Draws the chunk at x with the given width: it spans from top down by its height, its filled
     * part (fillHeight) ends at its bottom. pixelsPerValue converts bar values to px.
     */
    public void draw(Canvas canvas, float x, float width, float top, float fillHeight, float fillTop, double pixelsPerValue) {
        bounds.set(x, top, x + width, top + height);
        float radius = bar.isRounded() ? width / 10f : 0f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bar.getTrackColor());
        canvas.drawRoundRect(bounds, radius, radius, paint);

        if (drawMode != MeterBar.MODE_ZERO) {
            float filled = drawMode == MeterBar.MODE_MIN ? Math.max(fillHeight, getMinHeight(false)) : fillHeight;
            filled = Math.min(filled, height);
            paint.setColor(bar.getBarColor());
            canvas.drawRoundRect(new RectF(x, bounds.bottom - filled, x + width, bounds.bottom), radius, radius, paint);
        }

        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width / 40f);
            paint.setColor(bar.getBarColor());
            canvas.drawRoundRect(bounds, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        boolean onFill = fillHeight >= height / 2f;
        float textTop = top;
        SymbolStyle icon = bar.getIcon();
        if (icon != null && icon.isVisible()) {
            textTop += icon.getPadding() + icon.getSize();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(icon.getTypeface());
            paint.setTextSize(icon.getSize());
            paint.setFakeBoldText(icon.isBold());
            paint.setColor(onFill ? icon.getColor() : icon.getTrackColor());
            canvas.drawText(String.valueOf(bar.getValue()), x + width / 2f, textTop, paint);
        }
        TextStyle subtitle = bar.getSubtitle();
        if (subtitle != null && subtitle.getText() != null) {
            textTop += subtitle.getPaddingTop() + subtitle.getSize();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(subtitle.getTypeface());
            paint.setTextSize(subtitle.getSize());
            paint.setFakeBoldText(subtitle.isBold());
            paint.setColor(onFill ? subtitle.getColor() : subtitle.getTrackColor());
            canvas.drawText(subtitle.getText(), x + width / 2f, textTop, paint);
        }

        IconStyle badge = bar.getBadge();
        if (bar.isHighlighted() && badge != null && badge.getIcon() != null) {
            float size = badge.getIcon().getWidth();
            float left = x + width - badge.getPadding() - size;
            float badgeTop = top + badge.getPadding();
            paint.setColor(badge.getColor());
            canvas.drawCircle(left + size / 2f, badgeTop + size / 2f, size / 2f, paint);
            canvas.drawBitmap(badge.getIcon(), left, badgeTop, null);
        }
    }

    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    /**
     * A highlighted bar with a badge asks for a refill; nothing happens while the chart is passive.
     */
    public void onTouch(float x, float y) {
        if (bar.isHighlighted() && bar.getBadge() != null && !context.isPassive()) {
            context.onRefillRequested(bar.getId());
        }
    }
}
