/*
 * Draws one vertical bar split into equal segments, one per value of a BarEntry, and lets the user
 * drag the selected level up or down. setEntry must come first: it builds the paints, then
 * recalculate derives the padded bounds, the segment height and each segment's center, and selects
 * the starting index; onSizeChanged repeats recalculate but keeps the current index. Touches go
 * through BarTouchHandler into touchCallback: moves shift currentY via onScrolled, and a release
 * animates currentY to the nearest segment center, after which selectBar commits the index and
 * reports the value to the OnBarSelectedListener. onDraw paints everything from currentY, so the
 * picture follows the finger before the index changes.
 */
package vsse.diychart;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import chartmodel.BarEntry;

class BarView extends View {

    /**
     * How many values (segments) the bar has
     */
    private int itemCount;

    /**
     * Receives the index and value each time selectBar commits a selection with notification on;
     * may be null, in which case nothing is reported.
     */
    private OnBarSelectedListener valueListener;

    /**
     * The bounds of the view, the rectangle area allowed
     * to draw the bar components.
     */
    private Rect bounds;

    /**
     * Middle of the padded area, measured from the view's own origin rather than from bounds.left;
     * its x is the horizontal anchor for the bar points, the labels and the top image.
     */
    private Point center;

    /**
     * Height of one segment: the full view height divided by the value count, with padding not
     * subtracted (600 px and 5 values give 120).
     */
    private int barHeight;

    /**
     * Y position of the current selection.
     */
    private int currentY;

    /**
     * Half the height of a bar, useful for some computations
     */
    private int halfBarHeight;

    /**
     * The x,y positions of the center of every bar.
     * (Points)
     */
    private Point[] barPoints;

    /**
     * The Rect instance that must be recycled when
     * drawing bitmaps over the canvas
     */
    private Rect topImageRect = new Rect();
    private Rect bottomImageRect = new Rect();

    private Rect textBounds = new Rect();
    private Rect labelBounds = new Rect();

    /**
     * Array holding the text representation of all values,
     * used to show the selected value.
     */
    private String[] labels;

    /**
     * The color to draw the axis lines
     */
    private int axisColor = Color.parseColor("#ff000000");

    /**
     * The color used to paint the horizontal lines
     */
    private int strokeColor = Color.parseColor("#ff000000");

    /**
     * The color of the indicator paint
     */
    private int indicatorColor = Color.parseColor("#ff0000");

    /**
     * Bitmap drawn centered above the current selection
     */
    private Bitmap topBitmap;

    /**
     * Bitmap drawn at the right side of the current selection
     */
    private Bitmap bottomBitmap;

    /**
     * An instance of Paint to be used to paint the grid lines
     * and the vertical axis line.
     */
    private Paint axisPaint;

    private Paint backgroundPaint;

    private Paint indicatorPaint;

    /**
     * An instance of Paint to be used to paint the color of the bar
     */
    private Paint fillPaint;

    /**
     * An instance of Paint for the horizontal lines
     */
    private Paint strokePaint;

    /**
     * Instance of paint for the selected value text
     */
    private Paint valuePaint;

    /**
     * Instance of paint for the bar label
     */
    private Paint labelPaint;

    private Paint positivePaint;

    private Paint negativePaint;

    /**
     * Edges of the segment-sized band around currentY, refreshed by drawBackground on every frame;
     * drawOverlayText reads barBottom, so it must run after drawBackground.
     */
    private int barBottom;
    private int barTop;

    /**
     * Committed selection, changed only in selectBar, while currentY moves freely during a drag or
     * animation; the drawing follows nearestIndex instead.
     */
    private int currentIndex;

    private int topImageWidth;
    private int topImageHeight;

    private int bottomImageHeight;
    private int bottomImageWidth;

    /**
     * Source of values, colors, typeface, labels and reference index; null until setEntry, and
     * onDraw draws nothing while it is null or has no values.
     */
    private BarEntry entry;

    /**
     * -1 means no width was set, so setupPaints leaves the paints at their default stroke width.
     */
    private float strokeWidth = -1;

    private boolean shouldShowOverlay;
    /**
     * Drawn under the selected value only when the selection rests on the reference index; null
     * turns it off.
     */
    private String overlayText;

    private Paint overlayTextPaint;
    /**
     * Switches both drawGridLines and drawHorizontalLines in onDraw.
     */
    private boolean showGrid = true;

    /**
     * Only a Context constructor exists, so the view is built in code; the touch handler is ready
     * at once, but nothing is drawn until setEntry.
     */
    public BarView(Context context) {
        super(context);
        initTouchHandler();

    }

    /**
     * Saved state holding the committed index and currentY; the Parcel constructor must read the
     * two ints in the same order writeToParcel writes them.
     */
    private static class BarViewState extends BaseSavedState {

        int currentIndex;
        int currentY;

        private BarViewState(Parcel source) {
            super(source);
            currentIndex = source.readInt();
            currentY = source.readInt();
        }

        BarViewState(Parcelable superState) {
            super(superState);
        }

        public static final Creator<BarViewState> CREATOR = new Creator<BarViewState>() {
            @Override
            public BarViewState createFromParcel(Parcel source) {
                return new BarViewState(source);
            }

            @Override
            public BarViewState[] newArray(int size) {
                return new BarViewState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentIndex);
            out.writeInt(currentY);
        }
    }

    public void setOverlayText(String overlayText) {
        this.overlayText = overlayText;
    }

    /**
     * Creates a text paint with the given size in sp (-1 keeps the default size)
     * and the typeface of the entry.
     */
    private Paint createTextPaint(int size) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        if (size != -1) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        }
        // Reads entry, so it can only run once an entry is set, which setupPaints checks before
        // calling it.
        if (entry.getTypeface() != null) {
            paint.setTypeface(entry.getTypeface());
        }
        return paint;
    }

    private Paint createColoredTextPaint(int color, int size) {
        Paint paint = createTextPaint(size);
        paint.setColor(color);
        return paint;
    }

    /**
     * With touch disabled the handler is null and events are dropped here, while onTouchEvent
     * still reports them as consumed.
     */
    private void dispatchTouch(MotionEvent e) {
        if (touchHandler != null) {
            touchHandler.handleTouch(e);
        }
    }

    private void initTouchHandler() {
        // Created in the constructor. setTouchEnabled(false) drops it, and setTouchEnabled(true)
        // creates it again.
        touchHandler = new BarTouchHandler(getContext(), touchCallback);
    }

    private BarTouchHandler touchHandler;

    /**
     * BarTouchHandler calls onDragEnd on every release or cancel, even when no drag started, so
     * each tap ends with a snap animation and a listener notification.
     */
    private BarTouchHandler.DragListener touchCallback = new BarTouchHandler.DragListener() {

        @Override
        public boolean canStartDrag(MotionEvent e) {
            return isTouchOnBar(e);
        }

        @Override
        public void onDragEnd() {
            snapToNearestBar();
        }

        @Override
        public void onDragStart() {

        }

        @Override
        public void onScroll(int dy) {
            onScrolled(dy);
        }

    };

    /**
     * A drag starts only when the touch lands in the band of the committed segment: the full
     * padded width, from half a segment above its center to half a segment below. With a center at
     * 300 and 120 px segments, y from 240 up to just under 360 qualifies.
     */
    private boolean isTouchOnBar(MotionEvent e) {
        Rect barRect = new Rect(bounds.left,
                barPoints[currentIndex].y - halfBarHeight,
                bounds.right,
                barPoints[currentIndex].y + halfBarHeight);

        return barRect.contains((int) e.getX(), (int) e.getY());
    }

    /**
     * Places the image so its right edge sits half its width inside the right end of the padded
     * width, counted from x 0: width 200 and image width 40 give left 140 and right 180. Its top
     * is 40% of a segment above currentY, and its size comes from computeBottomImageSize.
     */
    private void drawSelectedBottomImage(Canvas canvas) {
        if (bottomBitmap == null) {
            return;
        }

        int viewWidth = bounds.width();
        int desiredWidth = bottomImageWidth;
        int left = (viewWidth - desiredWidth) - (desiredWidth / 2);
        int top = currentY - ((int) (barHeight * .4));
        int bottom = top + bottomImageHeight;

        bottomImageRect.set(left, top, left + desiredWidth, bottom);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        canvas.drawBitmap(bottomBitmap, null, bottomImageRect, fillPaint);


    }

    /**
     * Commits the index and snaps currentY to that segment's center; recalculate passes false so
     * layout passes never report a value. The index must lie within barPoints.
     */
    private void selectBar(int index, boolean notifyChange) {
        currentIndex = index;
        currentY = barPoints[currentIndex].y;

        if(notifyChange) {
            if (valueListener != null) {
                valueListener.onValueChanged(currentIndex, entry.getValues().get(currentIndex));
            }
        }
    }

    /**
     * Creates the paints from the entry; must be called
     * before they are used to draw.
     */
    private void setupPaints() {
        if (entry == null) {
            throw new IllegalStateException("Cannot setup DiyBarView without a BarEntry set!");
        }

        fillPaint = createFillPaint(entry.getFillColor());
        backgroundPaint = createFillPaint(entry.getBackgroundColor());

        positivePaint = createFillPaint(entry.getPositiveColor());
        negativePaint = createFillPaint(entry.getNegativeColor());

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);

       if(strokeWidth != -1){
           axisPaint.setStrokeWidth(strokeWidth);
       }
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeJoin(Paint.Join.ROUND);
        axisPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(axisColor);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        if(strokeWidth != -1){
            strokePaint.setStrokeWidth(strokeWidth);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);

        indicatorPaint = new Paint();
        indicatorPaint.setColor(indicatorColor);

        // Value and overlay text take the entry's text color; the label paint gets its color in
        // drawBarLabel, depending on where the selection is.
        valuePaint = createColoredTextPaint(entry.getTextColor(), entry.getValueTextSize());
        labelPaint = createTextPaint(entry.getLabelTextSize());
        overlayTextPaint = createColoredTextPaint(entry.getTextColor(), entry.getLabelTextSize());
    }

    private void snapToNearestBar() {
        final int nearestIndex = nearestIndex();
        animateToBar(nearestIndex);
    }

    /**
     * ObjectAnimator drives the "currentY" property by calling setCurrentY on every frame, so that
     * setter must stay public under that name; each call redraws. Only when the animation ends
     * does selectBar commit the index and notify the listener.
     */
    private void animateToBar(final int index) {

        ObjectAnimator barAnimation = ObjectAnimator.ofInt(this, "currentY", currentY, barPoints[index].y);
        barAnimation.setInterpolator(new DecelerateInterpolator());
        barAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                selectBar(index, true);
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        barAnimation.start();
    }

    private boolean hasNoData() {

        return entry == null || entry.getValues() == null || entry.getValues().isEmpty();
    }

    /**
     * Index 0 is the bottom segment and the last index the top one: with 5 values and 120 px
     * segments, i=0 gives y 540 and i=4 gives y 60. labels caches each value as the entry formats
     * it, for drawSelectedLabel.
     */
    private void computeBarPoints() {

        barPoints = new Point[itemCount];
        labels = new String[itemCount];

        for (int i = 0; i < itemCount; i++) {
            barPoints[i] = new Point(center.x, (itemCount - 1 - i) * barHeight + halfBarHeight);
            labels[i] = entry.formatValue(i, entry.getValues().get(i));
        }
    }

    private void computeBottomImageSize() {
        if (bottomBitmap == null) {
            return;
        }

        int viewWidth = bounds.width();
        int desiredHeight = (int) (barHeight * .4);

        if (bottomBitmap.getWidth() < viewWidth && bottomBitmap.getHeight() < desiredHeight) {

            bottomImageHeight = bottomBitmap.getHeight();
            bottomImageWidth = bottomBitmap.getWidth();
        }

        // Same sizing as computeTopImageSize: the bitmap's own size, shrunk to the padded width
        // and then to 40% of a segment, keeping the aspect ratio at each step.
        bottomImageWidth = bottomBitmap.getWidth();
        bottomImageHeight = bottomBitmap.getHeight();

        if (bottomImageWidth > viewWidth) {
            bottomImageWidth = viewWidth;
            bottomImageHeight = (viewWidth * bottomBitmap.getHeight()) / bottomBitmap.getWidth();
        }

        if (bottomImageHeight > desiredHeight) {
            bottomImageHeight = desiredHeight;
            bottomImageWidth = (desiredHeight * bottomBitmap.getWidth()) / bottomBitmap.getHeight();
        }
    }

    private void computeTopImageSize() {
        if (topBitmap == null) {
            return;
        }
        int viewWidth = bounds.width();
        int desiredHeight = (int) (barHeight * .4);

        if (topBitmap.getWidth() < viewWidth && topBitmap.getHeight() < desiredHeight) {

            topImageHeight = topBitmap.getHeight();
            topImageWidth = topBitmap.getWidth();
        }

        // Starts from the bitmap's own size, then shrinks to the padded width and then to 40% of a
        // segment, keeping the aspect ratio. A 300x150 bitmap, width 200 and 120 px segments:
        // 200x100 first, then height 48 and width 48*300/150 = 96.
        topImageWidth = topBitmap.getWidth();
        topImageHeight = topBitmap.getHeight();

        if (topImageWidth > viewWidth) {
            topImageWidth = viewWidth;
            topImageHeight = (viewWidth * topBitmap.getHeight()) / topBitmap.getWidth();
        }

        if (topImageHeight > desiredHeight) {
            topImageHeight = desiredHeight;
            topImageWidth = (desiredHeight * topBitmap.getWidth()) / topBitmap.getHeight();
        }
    }

    /**
     * Needs an entry with a non-empty values list, since the segment height divides by the count.
     * initialIndex true picks the reference or default index, false keeps the current one.
     */
    private void recalculate(boolean initialIndex) {
        Log.d("DiyBarView", "Calculating values...");

        bounds = new Rect(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());

        //Center of View
        center = new Point(bounds.width() / 2, bounds.height() / 2);

        //Number of items in the bar chart
        itemCount = entry.getValues().size();

        //Height of a single segment
        barHeight = getHeight() / itemCount;

        //Half of a single segment
        halfBarHeight = (barHeight / 2);

        // Image sizes are computed only here, so images set after setEntry keep their old size
        // until the next size change.
        computeTopImageSize();

        computeBottomImageSize();

        computeBarPoints();

        selectBar(resolveIndex(initialIndex), false);
    }

    private void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Moves currentY by dy, but clamps to the top or bottom segment center when half a segment
     * around the new position would cross the padded edges. With 120 px segments, currentY 60 and
     * dy -20 give 40, whose top edge -20 lies above bounds.top 0, so currentY stays at the top
     * center 60.
     */
    private void onScrolled(int dy) {
        int possibleY = currentY + dy;

        // Lower edge of a segment-sized band around the new position.
        int lastY = possibleY + halfBarHeight;
        int nY = possibleY;

        //keep the selection inside the bounds
        if (possibleY - halfBarHeight < bounds.top) {
            nY = barPoints[itemCount - 1].y;
        }

        if (lastY > bounds.bottom) {
            nY = barPoints[0].y;
        }

        setCurrentY(nY);
    }

    /**
     * Draw the background of the view; the filled bar, the bar
     * that depends on the index/percentage.
     */
    private void drawBackground(Canvas canvas) {

        //where the bar starts - because y depends on two values (not just index)
        barTop = currentY - halfBarHeight;

        //Where The bar finishes
        barBottom = (barTop + barHeight);

        // Stay 0 unless a reference index exists and the selection is elsewhere; the branches that
        // read them run only in that case.
        int lastUnselectedTop = 0;
        int lastUnselectedEnd = 0;

        if(entry.hasReferenceIndex() && entry.getReferenceIndex() != nearestIndex()){
            lastUnselectedTop = barPoints[entry.getReferenceIndex()].y - halfBarHeight;
            lastUnselectedEnd = barPoints[entry.getReferenceIndex()].y + halfBarHeight;
        }

        int rightBoundary = bounds.right;

        //First draw the background bar
        canvas.drawRect(
                bounds.left,
                barTop,
                rightBoundary,
                bounds.bottom,
                backgroundPaint);

        Paint paint = fillPaint;
        // With the selection above the reference (a higher index), the reference segment itself is
        // painted with the positive color; a reference at index 0 extends down to bounds.bottom.
        // With 5 segments of 120 px, reference 2 spans 240 to 360.
        if(entry.hasReferenceIndex() && nearestIndex() > entry.getReferenceIndex()){
            int YY = lastUnselectedEnd;
            if(entry.getReferenceIndex() == 0){
                YY = bounds.bottom;
            }
            canvas.drawRect(
                    bounds.left,
                    lastUnselectedTop,
                    rightBoundary,
                    YY,
                    positivePaint);
        }

        // Fills from the padded top down to the band's top edge. With the selection below the
        // reference, the span from the reference's top down to the band's top is painted negative
        // instead and the method returns, skipping the fill: reference 2 (top 240) and selection 1
        // (band top 360) paint 240 to 360.
        if (barTop > bounds.top) {
            //If bar is lower than the top
            paint = fillPaint;
            if (entry.hasReferenceIndex() && nearestIndex() < entry.getReferenceIndex()) {
                if(barTop > lastUnselectedTop) {
                    paint = negativePaint;
                    canvas.drawRect(
                            bounds.left,
                            lastUnselectedTop,
                            rightBoundary,
                            barTop,
                            paint);
                    return;
                }
            }
             canvas.drawRect(
                    bounds.left,
                    bounds.top,
                    rightBoundary,
                    barTop,
                    paint);
        }
    }

    /**
     * Used by onDraw instead of drawSelectedBottomImage when the selection rests on the reference
     * and its overlay did not fit. It pulls the image left by half its height: width 200 and a
     * 40x30 image give left 145.
     */
    private void drawBottomImage(Canvas canvas) {

        int viewWidth = bounds.width();
        int desiredHeight = bottomImageHeight;
        int desiredWidth = bottomImageWidth;
        int left = (viewWidth - desiredWidth) - (desiredHeight / 2);
        int top = currentY - ((int) (barHeight * .4));
        int bottom = top + desiredHeight;

        bottomImageRect.set(left, top, left + desiredWidth, bottom);
        canvas.drawBitmap(bottomBitmap, null, bottomImageRect, null);
    }

    /**
     * Set by drawOverlayText during drawForeground and read later in the same onDraw; keeps its
     * old value on frames where the overlay is not attempted.
     */
    private boolean overlayFits;

    /**
     * Centered on the bar's x with its baseline two text heights below y, and drawn only if one
     * more text height still reaches no lower than barBottom: y 300 and text height 20 give
     * baseline 340, which needs 360 <= barBottom.
     */
    private void drawOverlayText(Canvas canvas, int y) {
        if(overlayText == null){
            return;
        }

        //Overlay
        overlayTextPaint.getTextBounds(overlayText, 0, overlayText.length(), textBounds);

        if (textBounds.width() > bounds.width()) {
            Log.d("DiyBarView", "Text is too wide for view :(");
        }

        int leftText = barPoints[currentIndex].x - (textBounds.width() / 2);
        //have some spacing to fit
        int topText = y + (2 * textBounds.height());

        if (topText + textBounds.height() > barBottom) {
            //ignore, do not paint the overlay if the text doesn't fit
            overlayFits = false;
        } else {
            overlayFits = true;
            canvas.drawText(overlayText, leftText, topText, overlayTextPaint);
        }
    }

    /**
     * Centers the entry's label on the reference segment; adding half the text height to the
     * center roughly centers the glyphs vertically. The color is positive above the reference and
     * negative below, and labelPaint keeps the last color set.
     */
    private void drawBarLabel(Canvas canvas) {
        String barlabel = entry.getLabel();
        if(TextUtils.isEmpty(barlabel)){
            return;
        }

        labelPaint.getTextBounds(barlabel, 0, barlabel.length(), labelBounds);

        if (labelBounds.width() > bounds.width()) {
            Log.d("DiyBarView", "Text is too wide for view :(");
        }

        int leftText = barPoints[entry.getReferenceIndex()].x - (labelBounds.width() / 2);
        //have some spacing to fit
        int topText = barPoints[entry.getReferenceIndex()].y + (labelBounds.height() / 2);

        //painter color

        int nearestIndex = nearestIndex();
        if(nearestIndex > entry.getReferenceIndex()){
            labelPaint.setColor(entry.getPositiveLabelColor());
        }else if(nearestIndex < entry.getReferenceIndex()){
            labelPaint.setColor(entry.getNegativeLabelColor());
        }
        canvas.drawText(barlabel, leftText, topText, labelPaint);
    }


    /**
     * One line at the top of each segment, y = barHeight * i from the view's top (0, 120, 240 for
     * 120 px segments), plus the vertical axis on the left padded edge. Drawn before
     * drawBackground, so the filled areas cover them.
     */
    private void drawGridLines(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            int y = (barHeight * i);

            canvas.drawLine(bounds.left, //x
                    y, //y
                    bounds.right, //x
                    y, //y
                    axisPaint);  //paint
        }
        //Also draw a vertical line
        canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom, axisPaint);
    }

    /**
     * Centered on center.x with its top 40% of a segment above currentY, at the size from
     * computeTopImageSize.
     */
    private void drawTopImage(Canvas canvas) {
        int left = center.x - (topImageWidth / 2);
        int top = currentY - ((int) (barHeight * .4));
        int bottom = top + topImageHeight;

        topImageRect.set(left, top, left + topImageWidth, bottom);
        canvas.drawBitmap(topBitmap, null, topImageRect, null);
    }

    /**
     * Same positions as the grid lines, but with the stroke paint and drawn after the background,
     * so these stay visible over the fill.
     */
    private void drawHorizontalLines(Canvas canvas) {
        for (int i = 0; i < itemCount; i++) {
            int y = (barHeight * i);

            canvas.drawLine(bounds.left, //x
                    y, //y
                    bounds.right, //x
                    y, //y
                    strokePaint);  //paint
        }
    }

    /**
     * Draws the selected value and, if another bar is the reference, the bar label.
     */
    private void drawForeground(Canvas canvas) {

        drawSelectedLabel(canvas);

        if(entry.hasReferenceIndex() && nearestIndex() != entry.getReferenceIndex()) {
            drawBarLabel(canvas);
        }
    }

    /**
     * Shows the formatted value of the segment nearest currentY, so the text changes while
     * dragging, before any index is committed.
     */
    private void drawSelectedLabel(Canvas canvas) {
        String text = labels[nearestIndex()];

        valuePaint.getTextBounds(text, 0, text.length(), textBounds);
        if (textBounds.width() > bounds.width()) {
            Log.d("DiyBarView", "Text is too wide for view :(");
        }
        // Shrinks valuePaint by 5 px at a time until the text fits the padded width; the smaller
        // size stays on the paint for later frames.
        while(textBounds.width() > bounds.width()){
            valuePaint.setTextSize(valuePaint.getTextSize() - 5);
            valuePaint.getTextBounds(text, 0, text.length(), textBounds);
        }

        int left = barPoints[currentIndex].x - (textBounds.width() / 2);
        // Baseline sits topImageHeight below currentY, which is 0 when no top image is set.
        int top = currentY + topImageHeight;
        if(entry.hasReferenceIndex() && nearestIndex() == entry.getReferenceIndex()) {
            drawOverlayText(canvas, top);
        }
        canvas.drawText(text, left, top, valuePaint);
    }

    //helper method
    private Paint createFillPaint(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    private int resolveIndex(boolean initalIndex){

        if(!initalIndex){
            //return what's currently in this selectedIndex
            return currentIndex;
        }
        //the reference index if there is one, otherwise the default index
        return entry.hasReferenceIndex() ? entry.getReferenceIndex() : entry.getDefaultIndex();
    }

    /**
     * Linear scan for the segment center nearest currentY; the strict comparison keeps the first
     * match on a tie, so the lower index wins: centers 180 (index 3) and 60 (index 4) with
     * currentY 120 give 3. With no segments it returns 0.
     */
    private int nearestIndex() {

        int index = 0;
        int nearestDiff = Integer.MAX_VALUE;

        int diff;

        for (int i = 0; i < itemCount; i++) {
            diff = Math.abs(barPoints[i].y - currentY);
            if (nearestDiff > diff) {
                index = i;
                nearestDiff = diff;
            }
        }

        return index;
    }

    /**
     * Sets the entry, creates the paints and recalculates the positions.
     */
    public void setEntry(BarEntry entry) {
        this.entry = entry;
        setupPaints();
        recalculate(true);

        invalidate();
    }

    /**
     * Only stores and redraws; the drawn size comes from recalculate, so set images before
     * setEntry or expect the old size until the next size change.
     */
    public void setBottomImage(Bitmap bottomBitmap) {
        this.bottomBitmap = bottomBitmap;
        invalidate();
    }

    /**
     * Sets the current index for this view
     */
    public void setCurrentIndex(int index) {

        // Checked against itemCount from the last recalculate.
        if (index < 0 || index >= itemCount) {

            throwIllegalArgument("Current index cannot be less than zero or greater than items count: " + itemCount);
        }

        selectBar(index, true);
        invalidate();
    }

    /**
     * Also the property setter animateToBar drives; moves the drawn level without touching
     * currentIndex.
     */
    public void setCurrentY(int y) {
        this.currentY = y;
        invalidate();
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
    }

    /**
     * Before setEntry no paint exists yet; the stored color is applied when setupPaints builds it.
     */
    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;

        if(axisPaint != null) {
            axisPaint.setColor(this.axisColor);
        }

        invalidate();
    }

    public void setTopImage(Bitmap topBitmap) {
        this.topBitmap = topBitmap;
        invalidate();
    }

    protected void setValueListener(OnBarSelectedListener valueListener) {
        this.valueListener = valueListener;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        if(strokePaint != null) {
            strokePaint.setColor(this.strokeColor);
        }

        invalidate();
    }

    /**
     * The value is kept, so paints rebuilt later by setupPaints get the same width.
     */
    public void setStrokeWidth(float width){

        strokeWidth = width;
        if(axisPaint != null) {
            axisPaint.setStrokeWidth(strokeWidth);
        }
        if(strokePaint != null) {
            strokePaint.setStrokeWidth(strokeWidth);
        }
        invalidate();
    }

    /**
     * Grid lines go under the fills, horizontal lines over them, then images and text;
     * drawForeground must run before the bottom image is chosen because it sets overlayFits.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        if (hasNoData()) {
            return;
        }

        if(showGrid){
            drawGridLines(canvas);
        }

        drawBackground(canvas);

        if(showGrid) {
            drawHorizontalLines(canvas);
        }
        if (topBitmap != null) {
            drawTopImage(canvas);
        }

        drawForeground(canvas);

        if (bottomBitmap != null) {
            // The bottom image uses the other placement only when the selection rests on the
            // reference and its overlay text was skipped.
            if(nearestIndex() == entry.getReferenceIndex() && !overlayFits) {
                drawBottomImage(canvas);
            }else{
                drawSelectedBottomImage(canvas);
            }
        }
    }

    /**
     * Restores the fields without redrawing; a later recalculate(false) keeps the index but moves
     * currentY back to that segment's center.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Log.d("DiyBarView", "Restoring state...");

        if (!(state instanceof BarViewState)) {

            super.onRestoreInstanceState(state);
            return;
        }

        BarViewState barViewState = (BarViewState) state;
        super.onRestoreInstanceState(barViewState.getSuperState());

        //Recover selectedIndex and Y position
        currentIndex = barViewState.currentIndex;
        currentY = barViewState.currentY;
    }

    /**
     * The framework saves state only for views with an id, which DiyBarChart assigns to each bar.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Log.d("DiyBarView", "Saving state...");

        Parcelable superState = super.onSaveInstanceState();

        BarViewState barViewState = new BarViewState(superState);
        barViewState.currentIndex = currentIndex;
        barViewState.currentY = currentY;

        return barViewState;
    }

    /**
     * Reads entry without a null check, so setEntry must run before the first layout; DiyBarChart
     * calls it before adding the view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        recalculate(false);
    }


    /**
     * Always returns true so the view receives the rest of each gesture after ACTION_DOWN, even
     * with touch disabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        dispatchTouch(event);
        return true;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        // Passing true recreates a handler that was already dropped.
        if(!touchEnabled) {
            touchHandler = null;
        } else if (touchHandler == null) {
            initTouchHandler();
        }
    }

    /**
     * Committed index; during a drag or snap animation it still reports the previous one until the
     * animation ends.
     */
    public int getSelectedIndex() {
        return currentIndex;
    }
}
