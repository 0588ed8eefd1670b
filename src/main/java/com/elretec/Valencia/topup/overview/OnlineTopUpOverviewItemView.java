/*
 * A row view that inflates its own layout into itself, binds its title, icon, right image and
 * arrow, and fills the first three from XML attributes read through StyleableAttrs.baseItemView.
 * The public setters later change the title text and the visibility of each image; the arrow is
 * changed only through its setter.
 */
package com.elretec.Valencia.topup.overview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.StyleableAttrs;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class OnlineTopUpOverviewItemView extends FrameLayout {

    @Bind(R.id.base_item_title)
    TextView titleView;

    @Bind(R.id.base_item_right_imv)
    ImageView rightImage;

    @Bind(R.id.base_item_icon)
    ImageView iconImage;

    @Bind(R.id.top_up_overview_arrow)
    ImageView arrowImage;

    public OnlineTopUpOverviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Binding has to follow inflation, because the fields are looked up among the children
        // just added to this frame.
        View rootView = View.inflate(getContext(), R.layout.online_top_up_overiew_item, this);
        ButterKnife.bind(this, rootView);
        TypedArray itemAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.baseItemView, 0, 0);
        // Reads a string and two resource ids at fixed indices of the styleable array; a resource
        // id that is absent comes back as 0, and an absent string as null.
        String title = itemAttrs.getString(4);
        int iconResID = itemAttrs.getResourceId(1, 0);
        int rightImageResID = itemAttrs.getResourceId(2, 0);
        // The values are copied out before recycle because the TypedArray must not be used after
        // it is returned.
        itemAttrs.recycle();
        if (title != null) {
            titleView.setText(title);
        }

        // Each image is shown only when a resource was given; otherwise it keeps the visibility
        // set in the layout.
        if (iconResID != 0) {
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageResource(iconResID);
        }

        if (rightImageResID != 0) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(rightImageResID);
        }

    }

    public void setArrowImageVisibility(int visibility) {
        arrowImage.setVisibility(visibility);
    }

    public void setIconVisibility(int visibility) {
        iconImage.setVisibility(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
