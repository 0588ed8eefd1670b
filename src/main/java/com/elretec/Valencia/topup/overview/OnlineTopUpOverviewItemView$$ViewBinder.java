/*
 * Binds the title text and three image views of an OnlineTopUpOverviewItemView from its inflated
 * layout into the view's fields, and unbind nulls all four again. Every lookup is required, so the
 * layout must contain all four ids.
 */
package com.elretec.Valencia.topup.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class OnlineTopUpOverviewItemView$$ViewBinder<T extends OnlineTopUpOverviewItemView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports the quoted field description when the id is not found, and
        // castView reports it when the found view cannot be cast to the field type.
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
        // After unbind the item's setters have no views to act on until bind runs again.
        target.titleView = null;
        target.rightImage = null;
        target.iconImage = null;
        target.arrowImage = null;
    }
}
