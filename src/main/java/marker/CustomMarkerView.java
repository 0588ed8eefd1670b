/*
 * Chart marker that shows the highlighted entry's value as money and places itself centred above
 * the tapped point.
 */
package marker;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import de.vodafone.callyaflex.R;

import util.AmountFormatter;

/**
 * Marker of the payment chart: the tapped period's spending as an amount of money.
 */
public class CustomMarkerView extends MarkerView {

    private final RelativeLayout markerLayout;
    private final TextView contentText;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // Both views must exist in the layout passed to the constructor; otherwise findViewById
        // gives null and refreshContent fails.
        contentText = (TextView) findViewById(R.id.tvContent);
        markerLayout = (RelativeLayout) findViewById(R.id.markerLayout);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Zero and negative values hide the marker, like the usage markers.
        if (e.getY() > 0) {
            contentText.setText(AmountFormatter.format(e.getY(), true, true));
            markerLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the layout's size, so the offsets below still position the hidden
            // box.
            markerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // Shifts left by half the marker's width, so a 120 px wide marker gets -60 and sits
        // centred on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Shifts up by the full height, so the marker's bottom edge meets the point.
        return -getHeight();
    }
}
