package oc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Drawing helpers of the meter chart.
 */
public final class GraphicsUtils {

    private GraphicsUtils() {
    }

    /**
     * A text to draw centred in an area, with the paint it is drawn with.
     */
    public static class Label {
        final String text;
        final Paint paint;

        Label(String text, Paint paint) {
            this.text = text;
            this.paint = paint;
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A white label of 16 dp.
     */
    public static Label createLabel(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * Resources.getSystem().getDisplayMetrics().density);
        return new Label(text, paint);
    }

    /**
     * Draws the label centred on (centerX, centerY), only when it fits into maxWidth x maxHeight.
     */
    public static void drawLabel(Canvas canvas, float centerX, float centerY, float maxWidth, float maxHeight, Label label) {
        if (label == null || label.text == null || label.text.isEmpty()) {
            return;
        }
        Rect bounds = new Rect();
        label.paint.getTextBounds(label.text, 0, label.text.length(), bounds);
        if (bounds.width() > maxWidth || bounds.height() > maxHeight) {
            return;
        }
        canvas.drawText(label.text, centerX, centerY + bounds.height() / 2f, label.paint);
    }

    public static boolean isPointInRect(float x, float y, float left, float top, float right, float bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
