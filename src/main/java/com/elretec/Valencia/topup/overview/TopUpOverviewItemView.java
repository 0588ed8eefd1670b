/*
 * A row view that inflates its own layout, binds title, icon, right image, arrow and badge count
 * views, and fills title and both images from XML attributes read through
 * StyleableAttrs.baseItemView. The setters change the title and each image's visibility, and
 * setBadgeCount turns a number into a capped badge label or hides the badge.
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

public class TopUpOverviewItemView extends FrameLayout {

    @Bind(R.id.base_item_title)
    TextView titleView;

    @Bind(R.id.base_item_right_imv)
    ImageView rightImage;

    @Bind(R.id.base_item_icon)
    ImageView iconImage;

    @Bind(R.id.top_up_overview_arrow)
    ImageView arrowImage;

    @Bind(R.id.top_up_badge_number_txt)
    TextView badgeCountTextView;


    public TopUpOverviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View rootView = View.inflate(getContext(), R.layout.top_up_overiew_item, this);
        // Binding must come after inflation, because the annotated fields are searched for among
        // the children just attached to this frame.
        ButterKnife.bind(this, rootView);
        TypedArray itemAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.baseItemView, 0, 0);
        // A string and two resource ids are read at fixed indices of the styleable array; a
        // missing id gives 0 and a missing title gives null.
        String title = itemAttrs.getString(4);
        int iconResID = itemAttrs.getResourceId(1, 0);
        int rightImageResID = itemAttrs.getResourceId(2, 0);
        // Everything needed is copied out first, since the TypedArray may not be read after
        // recycle.
        itemAttrs.recycle();
        if (title != null) {
            titleView.setText(title);
        }

        // An image becomes visible only when its attribute names a resource; otherwise its
        // visibility from the layout stays as it is.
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

    /**
     * Shows the count in at most two digits: 150 shows "99+", 7 shows "7", and 0 or any negative
     * count hides the badge with GONE, so it takes no space.
     */
    public void setBadgeCount(int count) {

        if (count > 99) {
            badgeCountTextView.setText("99+");
            badgeCountTextView.setVisibility(VISIBLE);
        } else if (count <= 0) {
            badgeCountTextView.setVisibility(GONE);
        } else {
            badgeCountTextView.setText(Integer.toString(count));
            badgeCountTextView.setVisibility(VISIBLE);
        }
    }

}
