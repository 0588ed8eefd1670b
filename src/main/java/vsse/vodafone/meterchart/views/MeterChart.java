package vsse.vodafone.meterchart.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import nc.MeterChartModel;
import nc.MeterNote;
import nc.BubbleConfig;
import nc.MeterModel;
import nc.TextStyle;
import oc.GraphicsUtils;

/**
 * The quick check meter: the sections of its model side by side, each a stack of bars drawn by a
 * ChunkRenderer, the days-left bubble over them and the slider icon under them. Taps on a bar go
 * to its chunk (refill), taps on the slider to the model's context (onRefresh). The fill level
 * (percent of the height shown, growing from the bottom) runs the intro animation.
 */
public class MeterChart extends View {

    private static final int GAP_DP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ChunkRenderer> renderers = new ArrayList<>();
    private final SparseArray<MeterNote> segments = new SparseArray<>();
    private final RectF sliderBounds = new RectF();
    private MeterChartModel model;
    private boolean infoCircleVisible;
    private int level = 100;
    private float chartTop;
    private ValueAnimator animator;

    public MeterChart(Context context) {
        super(context);
    }

    public MeterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterChartModel getMeterChartModel() {
        return model;
    }

    /**
     * Shows a new model; the notes set by setSegment are dropped.
     */
    public void setMeterChartModel(MeterChartModel model) {
        this.model = model;
        segments.clear();
        redraw();
    }

    public void setInfoCircleVisible(boolean visible) {
        infoCircleVisible = visible;
        invalidate();
    }

    /**
     * Lays a note over section position (1 the first section); a note without text removes it.
     */
    public void setSegment(int position, MeterNote summary, boolean animate) {
        if (summary == null || summary.getValue() == null) {
            segments.remove(position);
        } else {
            segments.put(position, summary);
        }
        if (animate) {
            startIntroAnimation(0, 300);
        } else {
            invalidate();
        }
    }

    /**
     * The fill level in percent, at once or animated from the current one.
     */
    public void setValue(int value, boolean animate) {
        if (animate) {
            animateLevel(level, value, 300);
        } else {
            stopAnimation();
            level = clamp(value);
            invalidate();
        }
    }

    /**
     * Animates the fill level from from to to, both out of max.
     */
    public void animateValue(int from, int to, int max) {
        if (max <= 0) {
            return;
        }
        animateLevel(from * 100 / max, to * 100 / max, 500);
    }

    /**
     * Grows the chart from the given level to full over the duration (ms).
     */
    public void startIntroAnimation(int from, int duration) {
        animateLevel(from, 100, duration);
    }

    /**
     * Builds the sections' renderers again from the model and draws.
     */
    public void redraw() {
        renderers.clear();
        if (model != null) {
            for (MeterModel section : model.getSections()) {
                renderers.add(new ChunkRenderer(section, model.getChartContext()));
            }
        }
        invalidate();
    }

    /**
     * Back to an empty chart at full level; the model stays.
     */
    public void reset() {
        stopAnimation();
        level = 100;
        segments.clear();
        renderers.clear();
        invalidate();
    }

    private void animateLevel(int from, int to, int duration) {
        stopAnimation();
        animator = ValueAnimator.ofInt(clamp(from), clamp(to));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }

    private int dp(int dp) {
        return GraphicsUtils.dpToPx(getContext(), dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null || renderers.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        BubbleConfig bubble = model.getBubble();
        chartTop = model.getTopPadding();
        if (bubble != null && infoCircleVisible) {
            chartTop += drawBubble(canvas, bubble);
        }
        float sliderHeight = model.getSliderIcon() != null ? dp(model.getSliderSize()) + dp(GAP_DP) : 0;
        int chartHeight = (int) (getHeight() - chartTop - sliderHeight);
        if (chartHeight <= 0) {
            return;
        }

        // The renderers size their chunks from the canvas height, so the sections are drawn into
        // a bitmap of the chart's area.
        Bitmap area = Bitmap.createBitmap(getWidth(), chartHeight, Bitmap.Config.ARGB_8888);
        Canvas areaCanvas = new Canvas(area);
        int count = renderers.size();
        float gap = dp(GAP_DP);
        float width = (getWidth() - gap * (count + 1)) / count;
        for (int i = 0; i < count; i++) {
            float offsetX = gap + i * (width + gap);
            renderers.get(i).draw(areaCanvas, offsetX, width, (int) (width / 10));
            MeterNote summary = segments.get(i + 1);
            if (summary != null) {
                drawSummary(areaCanvas, summary, offsetX, width, chartHeight);
            }
        }
        int shown = chartHeight * level / 100;
        canvas.drawBitmap(area, new Rect(0, chartHeight - shown, getWidth(), chartHeight),
                new RectF(0, chartTop + chartHeight - shown, getWidth(), chartTop + chartHeight), null);
        area.recycle();

        if (model.getSliderIcon() != null) {
            float size = dp(model.getSliderSize());
            float left = (getWidth() - size) / 2f;
            float top = getHeight() - size - dp(GAP_DP) / 2f;
            sliderBounds.set(left, top, left + size, top + size);
            canvas.save();
            if (model.isSliderFlipped()) {
                canvas.rotate(180, sliderBounds.centerX(), sliderBounds.centerY());
            }
            canvas.drawBitmap(model.getSliderIcon(), null, sliderBounds, null);
            canvas.restore();
        }
    }

    /**
     * Draws the days-left bubble where the elapsed part of the cycle puts it and returns the
     * height it takes.
     */
    private float drawBubble(Canvas canvas, BubbleConfig bubble) {
        TextStyle text = bubble.getText();
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(text != null ? text.getTypeface() : null);
        paint.setTextSize(text != null ? text.getSize() : dp(10));
        String label = text != null && text.getText() != null ? text.getText() : "";
        float width = Math.max(bubble.getWidth(), paint.measureText(label) + 2 * bubble.getRadius());
        float height = Math.max(bubble.getHeight(), paint.getTextSize() * 2);
        float elapsed = bubble.getCycle() > 0 ? 1f - Math.min(1f, (float) bubble.getDays() / bubble.getCycle()) : 0f;
        float minX = bubble.getLeftMargin();
        float maxX = Math.max(minX, getWidth() - bubble.getRightMargin() - width);
        float left = minX + (maxX - minX) * elapsed;
        float top = bubble.getTopMargin();
        paint.setColor(text != null ? text.getTrackColor() : 0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), bubble.getRadius(), bubble.getRadius(), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(text != null ? text.getColor() : 0xFF000000);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, left + width / 2f, top + height / 2f + paint.getTextSize() / 3f, paint);
        return top + height;
    }

    private void drawSummary(Canvas canvas, MeterNote summary, float offsetX, float width, int height) {
        TextStyle text = summary.getValue();
        float bandHeight = Math.min(height, text.getSize() * Math.max(summary.getWeight(), 1f) + text.getPaddingTop() + text.getPaddingBottom());
        float top = height - bandHeight;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(summary.getColor());
        canvas.drawRect(offsetX, top, offsetX + width, height, paint);
        paint.setColor(text.getColor());
        paint.setTypeface(text.getTypeface());
        paint.setTextSize(text.getSize());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text.getText(), offsetX + width / 2f, top + bandHeight / 2f + text.getSize() / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (model == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTap(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * A tap on the slider or on a section (px of this view).
     */
    void onTap(float x, float y) {
        if (model.getChartContext() == null || model.getChartContext().isPassive()) {
            return;
        }
        if (model.getSliderIcon() != null && sliderBounds.contains(x, y)) {
            model.getChartContext().onRefresh();
            return;
        }
        for (int i = 0; i < renderers.size(); i++) {
            ChunkRenderer renderer = renderers.get(i);
            if (renderer.isEnabled() && renderer.containsPoint(x, y - chartTop)) {
                MeterModel section = model.getSections().get(i);
                model.getChartContext().onSectionChanged(section.getType());
                renderer.handleTouch(x, y - chartTop);
                return;
            }
        }
    }
}
