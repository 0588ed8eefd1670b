/*
 * ButterKnife binder for MarketPermissionItemView: bind looks up the title, description and switch
 * views by id in the source and stores them in the target's fields, and unbind sets those fields
 * back to null.
 */
package com.elretec.Valencia.marketingpermissions;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class MarketPermissionItemView$$ViewBinder<T extends MarketPermissionItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing, so each
        // of these views must exist in the inflated layout; castView converts to the field's type.
        view = finder.findRequiredView(source, R.id.market_permission_title, "field 'marketPermissionTitle'");
        target.marketPermissionTitle = finder.castView(view, R.id.market_permission_title, "field 'marketPermissionTitle'");
        view = finder.findRequiredView(source, R.id.market_permission_desc, "field 'marketPermissionDesc'");
        target.marketPermissionDesc = finder.castView(view, R.id.market_permission_desc, "field 'marketPermissionDesc'");
        view = finder.findRequiredView(source, R.id.market_permission_tb, "field 'marketPermissionTb'");
        target.marketPermissionTb = finder.castView(view, R.id.market_permission_tb, "field 'marketPermissionTb'");
    }

    @Override
    public void unbind(T target) {
        target.marketPermissionTitle = null;
        target.marketPermissionDesc = null;
        target.marketPermissionTb = null;
    }
}
