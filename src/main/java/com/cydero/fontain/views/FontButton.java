/*
 * Button that, right after Button reads its XML attributes, passes itself, the context, those
 * attributes and the default FontProvider to TextStyleUtils.applyFont.
 */
package com.cydero.fontain.views;

import app.typeface.TextStyleUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import fonts.FontProvider;

public class FontButton extends Button {

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextStyleUtils.applyFont(this, context, attrs, FontProvider.getDefault());
    }
}
