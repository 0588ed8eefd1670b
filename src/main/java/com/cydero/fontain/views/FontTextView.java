/*
 * TextView built only from XML: after the superclass constructor processes the attributes,
 * TextStyleUtils.applyFont receives this view, them and the default FontProvider.
 */
package com.cydero.fontain.views;

import app.typeface.TextStyleUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fonts.FontProvider;

public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attr) {
        super(context, attr);
        TextStyleUtils.applyFont(this, context, attr, FontProvider.getDefault());
    }

}
