package tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the tooltip library (not served by any registry). A bubble holding the given
 * content view, laid over the given root view group next to the anchor view (position 3: under
 * the anchor, any other: over it), with a plain triangle pointing at the anchor. A tap anywhere
 * dismisses it when the builder asked for that. The app's screens write the builder under three
 * sets of names; each name is here.
 */
public class Tooltip extends FrameLayout {

    private static final int BELOW = 3;

    private final View anchor;
    private final int position;
    private final int margin;
    private final Tip tip;
    private final boolean dismissOnTouch;
    private final FrameLayout bubble;
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tipPath = new Path();
    private boolean dismissed;

    private Tooltip(Builder builder) {
        super(builder.context);
        anchor = builder.anchor;
        position = builder.position;
        margin = builder.margin;
        tip = builder.tip;
        dismissOnTouch = builder.dismissOnTouch;
        setWillNotDraw(false);
        bubble = new FrameLayout(builder.context);
        bubble.setPadding(builder.paddingX, builder.paddingY, builder.paddingX, builder.paddingY);
        if (tip != null) {
            bubble.setBackgroundColor(tip.color);
            tipPaint.setColor(tip.color);
        }
        if (builder.content != null) {
            if (builder.content.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.content.getParent()).removeView(builder.content);
            }
            bubble.addView(builder.content);
        }
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (anchor == null) {
            return;
        }
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        anchor.getLocationInWindow(at);
        int anchorX = at[0] - own[0] + anchor.getWidth() / 2;
        int tipHeight = tip == null ? 0 : tip.height;
        int tipWidth = tip == null ? 0 : tip.width;
        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchorX - width / 2, getWidth() - width));
        int y;
        tipPath.reset();
        if (position == BELOW) {
            int anchorBottom = at[1] - own[1] + anchor.getHeight() + margin;
            y = anchorBottom + tipHeight;
            tipPath.moveTo(anchorX, anchorBottom);
            tipPath.lineTo(anchorX + tipWidth / 2f, y);
            tipPath.lineTo(anchorX - tipWidth / 2f, y);
        } else {
            int anchorTop = at[1] - own[1] - margin;
            y = anchorTop - tipHeight - height;
            tipPath.moveTo(anchorX, anchorTop);
            tipPath.lineTo(anchorX + tipWidth / 2f, anchorTop - tipHeight);
            tipPath.lineTo(anchorX - tipWidth / 2f, anchorTop - tipHeight);
        }
        tipPath.close();
        bubble.layout(x, y, x + width, y + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tip != null) {
            canvas.drawPath(tipPath, tipPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dismissOnTouch) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    /**
     * Takes the tooltip off its root view group.
     */
    public void dismiss() {
        dismissed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void close() {
        dismiss();
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isClosed() {
        return dismissed;
    }

    public boolean isShowing() {
        return !dismissed && getParent() != null;
    }

    /**
     * The triangle pointing at the anchor: width, height, colour (also the bubble's) and corner
     * radius.
     */
    public static class Tip {
        final int width;
        final int height;
        final int color;
        final int radius;

        public Tip(int width, int height, int color, int radius) {
            this.width = width;
            this.height = height;
            this.color = color;
            this.radius = radius;
        }
    }

    public static class ArrowStyle extends Tip {
        public ArrowStyle(int width, int height, int color, int radius) {
            super(width, height, color, radius);
        }
    }

    public static class Style extends Tip {
        public Style(int width, int height, int color, int radius) {
            super(width, height, color, radius);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int position;
        private View content;
        private boolean dismissOnTouch;
        private int margin;
        private int paddingX;
        private int paddingY;
        private Tip tip;
        private ViewGroup root;
        private int delay;
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View anchor, int position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public Builder anchorView(View anchor, int position) {
            return anchor(anchor, position);
        }

        public Builder setAnchor(View anchor, int position) {
            return anchor(anchor, position);
        }

        public Builder content(View content) {
            this.content = content;
            return this;
        }

        public Builder contentView(View content) {
            return content(content);
        }

        public Builder setContentView(View content) {
            return content(content);
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            return setDismissOnTouch(cancelable);
        }

        public Builder setDismissOnTap(boolean dismissOnTap) {
            return setDismissOnTouch(dismissOnTap);
        }

        /**
         * Distance between the anchor and the tip (negative: overlapping).
         */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder offset(int offset) {
            return setMargin(offset);
        }

        public Builder setPadding(int horizontal, int vertical) {
            paddingX = horizontal;
            paddingY = vertical;
            return this;
        }

        public Builder padding(int horizontal, int vertical) {
            return setPadding(horizontal, vertical);
        }

        public Builder setArrowStyle(Tip tip) {
            this.tip = tip;
            return this;
        }

        public Builder tip(Tip tip) {
            return setArrowStyle(tip);
        }

        public Builder setStyle(Tip tip) {
            return setArrowStyle(tip);
        }

        public Builder attachTo(ViewGroup root) {
            this.root = root;
            return this;
        }

        public Builder into(ViewGroup root) {
            return attachTo(root);
        }

        public Builder setRootView(ViewGroup root) {
            return attachTo(root);
        }

        /**
         * Kept as given; the stand-in shows at once.
         */
        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        /**
         * Kept as given; the bubble takes its content's size.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Lays a new tooltip over the root view group and returns it.
         */
        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            if (root != null) {
                root.addView(tooltip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return tooltip;
        }
    }
}
