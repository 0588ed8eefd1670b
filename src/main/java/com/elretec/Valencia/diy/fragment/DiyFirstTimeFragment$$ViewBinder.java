/*
 * Butter Knife view binder for DiyFirstTimeFragment. bind looks up each view by its resource id in
 * the source and assigns it to the matching package-visible field of the fragment. unbind sets the
 * same six fields back to null. findRequiredView fails with the quoted field description when a
 * view is missing, so the layout must contain every id. bind has to run before the fragment uses
 * these fields, and unbind only after it stops using them.
 */
package com.elretec.Valencia.diy.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class DiyFirstTimeFragment$$ViewBinder<T extends DiyFirstTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, de.vodafone.callyaflex.R.id.diy_package_price, "field 'priceTxt'");
    target.priceTxt = finder.castView(view, de.vodafone.callyaflex.R.id.diy_package_price, "field 'priceTxt'");
    view = finder.findRequiredView(source, de.vodafone.callyaflex.R.id.diy_discount_text, "field 'discountTxt'");
    target.discountTxt = finder.castView(view, de.vodafone.callyaflex.R.id.diy_discount_text, "field 'discountTxt'");
    // The overline field is a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, de.vodafone.callyaflex.R.id.diy_discount_over_line, "field 'discountOverline'");
    target.discountOverline = view;
    view = finder.findRequiredView(source, de.vodafone.callyaflex.R.id.diy_package_cycle_duration, "field 'cycleDurationTxt'");
    target.cycleDurationTxt = finder.castView(view, de.vodafone.callyaflex.R.id.diy_package_cycle_duration, "field 'cycleDurationTxt'");
    view = finder.findRequiredView(source, de.vodafone.callyaflex.R.id.diy_package_start_date, "field 'startDateTxt'");
    target.startDateTxt = finder.castView(view, de.vodafone.callyaflex.R.id.diy_package_start_date, "field 'startDateTxt'");
    view = finder.findRequiredView(source, de.vodafone.callyaflex.R.id.diy_chart, "field 'diyBarChart'");
    target.diyBarChart = finder.castView(view, de.vodafone.callyaflex.R.id.diy_chart, "field 'diyBarChart'");
  }

  /**
   * Drops every reference that bind set, so the fragment keeps no views once unbound.
   */
  @Override public void unbind(T target) {
    target.priceTxt = null;
    target.discountTxt = null;
    target.discountOverline = null;
    target.cycleDurationTxt = null;
    target.startDateTxt = null;
    target.diyBarChart = null;
  }
}
