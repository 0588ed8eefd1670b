/*
 * Binds the fragment's container for permission rows by id when ButterKnife binds the fragment,
 * and sets it to null on unbind.
 */
package com.elretec.Valencia.marketingpermissions.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class MarketingPermissionsFragment$$ViewBinder<T extends MarketingPermissionsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The container is required; a layout without this id fails binding with the quoted field
        // name.
        view = finder.findRequiredView(source, R.id.market_permissions_items_layout, "field 'marketPermissionsLayout'");
        target.marketPermissionsLayout = finder.castView(view, R.id.market_permissions_items_layout, "field 'marketPermissionsLayout'");
    }

    @Override
    public void unbind(T target) {
        target.marketPermissionsLayout = null;
    }
}
