package com.ixvoza.vis.mchat.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Check Box View with the light font type loaded from the app's own files
 */
public final class VodafoneCheckBoxLight extends CheckBox {

	public VodafoneCheckBoxLight(Context context,AttributeSet attrs) {
		super(context,attrs);
		try {
			 // If the font file is missing or unreadable, the exception is swallowed and the check
			 // box keeps the platform default typeface.
			 Typeface custom_font = Typeface.createFromFile(context.getFilesDir().getAbsolutePath() + "/mchat/fonts/vodafone_lt.ttf");
			 setTypeface(custom_font);
		} catch (Exception e) {

		}
     }
	
}
