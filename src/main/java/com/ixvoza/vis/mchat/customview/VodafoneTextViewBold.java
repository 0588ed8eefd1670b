package com.ixvoza.vis.mchat.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text View with the bold font type loaded from the app's own files
 */
public final class VodafoneTextViewBold extends TextView {
	public VodafoneTextViewBold(Context context,AttributeSet attrs) {
		super(context, attrs);
		try {
			 // Uses the bold font file; if it cannot be loaded, the exception is swallowed and the
			 // default typeface stays.
			 Typeface custom_font = Typeface.createFromFile(context.getFilesDir().getAbsolutePath() + "/mchat/fonts/vodafone_rgbd.ttf");
			 setTypeface(custom_font);
		} catch (Exception e) {

		}
	}
}
