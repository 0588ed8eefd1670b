/*
 * Chart marker that shows the highlighted entry's y value as text, truncated to at most one
 * decimal. When y is zero or negative, the layout is hidden instead. The offsets centre the marker
 * horizontally above the touched point.
 */
package app.marker;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import de.vodafone.callyaflex.R;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import util.AmountFormatter;

public class DurationMarkerView extends MarkerView {
    private final RelativeLayout markerLayout;
    private final TextView contentText;

    public DurationMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = (TextView) findViewById(R.id.tvContent);
        markerLayout = (RelativeLayout) findViewById(R.id.markerLayout);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e.getY() > 0) {
            // "##.#" with RoundingMode.DOWN truncates: 12.97 becomes "12.9", and 5.0 becomes "5"
            // because the optional decimal is dropped.
            DecimalFormat flexibleFormat = new DecimalFormat("##.#");
            flexibleFormat.setRoundingMode(RoundingMode.DOWN);
            // The float goes to a String and is parsed back, so the same float is formatted.
            String quota = flexibleFormat.format(Float.parseFloat(String.valueOf(e.getY())));
            // stripDecimals only runs when the formatted text contains a dot.
            if (quota.contains(".")) {
                quota = AmountFormatter.stripDecimals(quota);
            }

            contentText.setText(quota);
            markerLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the marker but keeps its layout space.
            markerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // Minus half the width centres the marker on the point; minus the height places it above.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
