/*
 * Chart marker that shows an entry's y value as a data amount. Values of 1000 and more are
 * converted by toGigabytes and get " GB"; smaller ones get " MB". Values with a fractional part
 * use two fixed decimals, whole values the flexible pattern, both rounding down. Any result
 * containing a comma goes through normalizeDecimal. Zero or negative values hide the layout.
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

public class PriceMarkerView extends MarkerView {

    private final RelativeLayout markerLayout;
    /**
     * "#0.00" with DOWN: 3.456 becomes "3.45" and 0.5 becomes "0.50".
     */
    private final DecimalFormat amountFormat = new DecimalFormat("#0.00");
    /**
     * "#.##" prints whole values without decimals, e.g. 7.0 becomes "7".
     */
    private final DecimalFormat flexibleFormat = new DecimalFormat("#.##");
    private final TextView contentText;

    public PriceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentText = (TextView) findViewById(R.id.tvContent);
        markerLayout = (RelativeLayout) findViewById(R.id.markerLayout);

        // Rounding modes are set once here, before any refreshContent call formats.
        flexibleFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.setRoundingMode(RoundingMode.DOWN);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getY() > 0) {
            // The threshold is checked on the raw y, before conversion.
            if (e.getY() >= 1000) {
                // values of 1000 and above are shown in GB
                float entryValue = (float) AmountFormatter.toGigabytes(e.getY());
                String quota;
                // % 1 != 0 detects a fractional part, e.g. 1.5 takes amountFormat and shows "1.50
                // GB".
                if (entryValue % 1 != 0) {
                    String formattedEntry = amountFormat.format(entryValue);
                    quota = formattedEntry + " GB";
                } else {
                    quota = flexibleFormat.format(entryValue) + " GB";
                }
                if (quota.contains(",")) {
                    quota = AmountFormatter.normalizeDecimal(quota);
                }
                contentText.setText(quota);
            } else {
                String quota;
                if (e.getY() % 1 != 0) {
                    // In the MB branch normalizeDecimal runs here, and runs again below if a comma
                    // remains.
                    String formattedEntry = AmountFormatter.normalizeDecimal(amountFormat.format(e.getY()));
                    quota = formattedEntry + " MB";
                } else {
                    quota = flexibleFormat.format(e.getY()) + " MB";
                }
                if (quota.contains(",")) {
                    quota = AmountFormatter.normalizeDecimal(quota);
                }
                contentText.setText(quota);
            }
            markerLayout.setVisibility(View.VISIBLE);

        } else {
            markerLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
