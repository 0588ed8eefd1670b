/*
 * Binds the badge count text, title text and three image views of a TopUpOverviewItemView from its
 * layout into its fields, and unbind nulls all five. Every id is required, so inflating a layout
 * that lacks any one of them makes bind fail with that field's description.
 */
package com.elretec.Valencia.topup.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class TopUpOverviewItemView$$ViewBinder<T extends TopUpOverviewItemView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The badge text view is bound first, but the order does not matter because each lookup is
        // independent of the others.
        target.badgeCountTextView = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.top_up_badge_number_txt, "field 'badgeCountTextView'"), R.id.top_up_badge_number_txt,
                "field 'badgeCountTextView'");
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.base_item_title, "field 'titleView'"), R.id.base_item_title, "field 'titleView'");
        target.rightImage = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.base_item_right_imv, "field 'rightImage'"), R.id.base_item_right_imv,
                "field 'rightImage'");
        target.iconImage =
                (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.base_item_icon,
                        "field 'iconImage'"), R.id.base_item_icon, "field 'iconImage'");
        target.arrowImage = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.top_up_overview_arrow, "field 'arrowImage'"), R.id.top_up_overview_arrow,
                "field 'arrowImage'");
    }

    @Override
    public void unbind(T target) {
        // With all five fields cleared, setBadgeCount and the other setters need a fresh bind
        // before they are called.
        target.badgeCountTextView = null;
        target.titleView = null;
        target.rightImage = null;
        target.iconImage = null;
        target.arrowImage = null;
    }
}
