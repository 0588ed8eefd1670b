/*
 * Connects the analytics settings fragment's four text labels and its switch to their layout views
 * by resource id, and clears them again. bind stores each found view cast to the field's type.
 * unbind must clear exactly the fields bind sets, so no view outlives the fragment's view.
 */
package com.elretec.Valencia.analyticsdata.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class AnalyticsDataFragment$$ViewBinder<T extends com.elretec.Valencia.analyticsdata.fragment.AnalyticsDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.analytics_data_first_label, "field 'firstLabel'");
    target.firstLabel = finder.castView(view, R.id.analytics_data_first_label, "field 'firstLabel'");
    view = finder.findRequiredView(source, R.id.analytics_data_second_label, "field 'secondLabel'");
    target.secondLabel = finder.castView(view, R.id.analytics_data_second_label, "field 'secondLabel'");
    // Assigns the fragment's field directly, so this name must match the field exactly as declared
    // there.
    view = finder.findRequiredView(source, R.id.analytics_data_third_label, "field 'thirdLLabel'");
    target.thirdLLabel = finder.castView(view, R.id.analytics_data_third_label, "field 'thirdLLabel'");
    view = finder.findRequiredView(source, R.id.analytics_data_fourth_label, "field 'fourthLabel'");
    target.fourthLabel = finder.castView(view, R.id.analytics_data_fourth_label, "field 'fourthLabel'");
    view = finder.findRequiredView(source, R.id.analytics_data_tb, "field 'analyticsDataToggleButton'");
    target.analyticsDataToggleButton = finder.castView(view, R.id.analytics_data_tb, "field 'analyticsDataToggleButton'");
  }

  @Override
  public void unbind(T target) {
    target.firstLabel = null;
    target.secondLabel = null;
    target.thirdLLabel = null;
    target.fourthLabel = null;
    target.analyticsDataToggleButton = null;
  }
}
