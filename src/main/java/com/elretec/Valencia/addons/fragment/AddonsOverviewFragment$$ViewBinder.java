/*
 * Connects each view field of the addons overview fragment to its layout view by resource id, and
 * clears those fields again. bind looks up each of the six views with findRequiredView, passing a
 * description that names the target field, then casts the result to that field's type. unbind sets
 * the same six fields back to null, so the fragment holds no views after teardown.
 */
package com.elretec.Valencia.addons.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elretec.Valencia.inbox.overview.ui.ValenciaTabLayout;

import de.vodafone.callyaflex.R;

public class AddonsOverviewFragment$$ViewBinder<T extends com.elretec.Valencia.addons.fragment.AddonsOverviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused; each lookup result is cast and stored in the fragment before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.addons_overview_title, "field 'title'");
    target.title = finder.castView(view, R.id.addons_overview_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.common_toolbar_title_middle, "field 'middleLabel'");
    target.middleLabel = finder.castView(view, R.id.common_toolbar_title_middle, "field 'middleLabel'");
    view = finder.findRequiredView(source, R.id.common_toolbar_title_bottom, "field 'bottomLabel'");
    target.bottomLabel = finder.castView(view, R.id.common_toolbar_title_bottom, "field 'bottomLabel'");
    view = finder.findRequiredView(source, R.id.addons_overview_tab_layout, "field 'valenciaTabLayout'");
    target.valenciaTabLayout = finder.castView(view, R.id.addons_overview_tab_layout, "field 'valenciaTabLayout'");
    view = finder.findRequiredView(source, R.id.addons_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.addons_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.addons_empty_state_layout, "field 'emptyStateLayout'");
    target.emptyStateLayout = finder.castView(view, R.id.addons_empty_state_layout, "field 'emptyStateLayout'");
  }

  @Override
  public void unbind(T target) {
    // Must clear the same fields bind sets; a field left out here would keep holding its view
    // after unbind.
    target.title = null;
    target.middleLabel = null;
    target.bottomLabel = null;
    target.valenciaTabLayout = null;
    target.recyclerView = null;
    target.emptyStateLayout = null;
  }
}
