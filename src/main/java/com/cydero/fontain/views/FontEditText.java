/*
 * EditText whose XML constructor first lets EditText apply the attributes, then hands them with
 * the default FontProvider to TextStyleUtils.applyFont for a font.
 */
package com.cydero.fontain.views;

import app.typeface.TextStyleUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import fonts.FontProvider;

public class FontEditText extends EditText {


    public FontEditText(Context context, AttributeSet attr) {
        super(context, attr);
        TextStyleUtils.applyFont(this, context, attr, FontProvider.getDefault());
    }

}
