/*
 * Binds the seven view fields of an expandable click cell to views found by id in the given
 * source, then clears them again on unbind. Each lookup goes through findRequiredView,
 * ButterKnife's check that the id exists in the inflated layout. Where the field has a narrower
 * type, castView checks that type. bind must run before the cell touches any of these fields, and
 * unbind drops every reference it set.
 */
package com.elretec.Valencia.util.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class BaseExpandableClickCell$$ViewBinder<T extends BaseExpandableClickCell> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.headerLayout = finder.castView((View) finder.findRequiredView(source, R.id.expandable_clickcell_header_ll, "field 'headerLayout'"), R.id.expandable_clickcell_header_ll, "field 'headerLayout'");

        target.expandedLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.expandable_expanded_ll, "field 'expandedLinearLayout'"), R.id.expandable_expanded_ll, "field 'expandedLinearLayout'");

        target.titleTextView = finder.castView((View) finder.findRequiredView(source, R.id.expandable_clickcell_title_tv, "field 'titleTextView'"), R.id.expandable_clickcell_title_tv, "field 'titleTextView'");

        target.clickCell = finder.castView((View) finder.findRequiredView(source, R.id.expandable_clickcell_ll, "field 'clickCell'"), R.id.expandable_clickcell_ll, "field 'clickCell'");


        // The two dividers are declared as plain View, so the found view is assigned without a
        // castView check.
        target.aboveDivider = (View) finder.findRequiredView(source, R.id.expandable_clickcell_above_divider, "field 'aboveDivider'");

        target.belowDivider = (View) finder.findRequiredView(source, R.id.expandable_clickcell_below_divider, "field 'belowDivider'");

        // This id comes from the mchat R class rather than the app's own, so the inflated layout
        // must contain a view with that mchat id.
        target.rightIcon = finder.castView((View) finder.findRequiredView(source, com.ixvoza.vis.mchat.R.id.right_icon, "field 'rightIcon'"), com.ixvoza.vis.mchat.R.id.right_icon, "field 'rightIcon'");
    }

    @Override
    public void unbind(T target) {

        // Every field assigned in bind is nulled here, so the cell holds no view references after
        // unbinding.
        target.headerLayout = null;
        target.expandedLinearLayout = null;
        target.titleTextView = null;
        target.clickCell = null;
        target.aboveDivider = null;
        target.belowDivider = null;
        target.rightIcon = null;
    }
}
