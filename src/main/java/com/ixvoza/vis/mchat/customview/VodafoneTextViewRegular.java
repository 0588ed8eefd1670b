package com.ixvoza.vis.mchat.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text View with the regular font type loaded from the app's own files
 */

public final class VodafoneTextViewRegular extends TextView{

	public VodafoneTextViewRegular(Context context,AttributeSet attrs) {
		super(context, attrs);
		try {
			 // If this throws, setTextSize is skipped, so the XML size and the default typeface
			 // both remain.
			 Typeface custom_font = Typeface.createFromFile(context.getFilesDir().getAbsolutePath() + "/mchat/fonts/vodafone_rg.ttf");
			 setTypeface(custom_font);
			 // 18 sp replaces any layout textSize.
			 setTextSize(18);
		} catch (Exception e) {

		}
	}

}
