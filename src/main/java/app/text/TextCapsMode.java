/*
 * Transforms text using the constant's ordinal as the mode for TextStyleUtils.applyCapsMode, so
 * NONE passes 0 and TITLE passes 4.
 */
package app.text;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import app.typeface.TextStyleUtils;

public enum TextCapsMode implements TransformationMethod {
	/**
	 * The declaration order sets each ordinal, so reordering changes the mode that is sent.
	 */
	NONE,
	CHARACTER,
	WORD,
	SENTENCE,
	TITLE;

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return TextStyleUtils.applyCapsMode(source, ordinal());
	}

	@Override
	public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
	}
}
