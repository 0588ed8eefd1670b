package com.ixvoza.vis.mchat.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text View with the light font type loaded from the app's own files
 */
public final class VodafoneTextViewLight extends TextView {
	
    public VodafoneTextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
	         // A font load failure skips setTextSize too, so the view keeps both its default
	         // typeface and its XML text size.
	         Typeface custom_font = Typeface.createFromFile(context.getFilesDir().getAbsolutePath() + "/mchat/fonts/vodafone_lt.ttf");
	         setTypeface(custom_font);
	         // Fixed at 18 sp, overriding any textSize given in the layout.
	         setTextSize(18);
        } catch (Exception e) {

        }
    }


}
