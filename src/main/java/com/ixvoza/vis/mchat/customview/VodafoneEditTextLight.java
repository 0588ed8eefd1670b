/*
 * An EditText that, when inflated from XML, tries to load a light TrueType font from the app's
 * files directory and keeps the default typeface if loading throws. It also holds an error message
 * string that callers set and read.
 */
package com.ixvoza.vis.mchat.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Edit Text View with the light font type loaded from the app's own files
 */
public final class VodafoneEditTextLight extends EditText{
	
	private  String errorMessage;
	
	public VodafoneEditTextLight(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			 Typeface custom_font = Typeface.createFromFile(context.getFilesDir().getAbsolutePath() + "/mchat/fonts/vodafone_lt.ttf");
			 setTypeface(custom_font);
		} catch (Exception e) {

		}
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}


}
