package com.ixvoza.vis.mchat.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Radio Button View with the light font type loaded from the app's own files
 */
public final class VodafoneRadioButtonLight extends RadioButton {
	
	public VodafoneRadioButtonLight(Context context,AttributeSet attrs) {
		super(context,attrs);
		try {
			 // Any load failure is swallowed, so the button still inflates, using the default
			 // typeface.
			 Typeface custom_font = Typeface.createFromFile(context.getFilesDir().getAbsolutePath() + "/mchat/fonts/vodafone_lt.ttf");
			 setTypeface(custom_font);
		} catch (Exception e) {

		}
     }	

}
