/*
 * Connects InboxOverviewFragment to its layout. bind looks up the main layout, the empty text, the
 * tab layout and the message RecyclerView by id in source and stores them on the fragment. unbind
 * sets the same four fields back to null, so the fragment stops holding its views.
 */
package com.elretec.Valencia.inbox.overview.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class InboxOverviewFragment$$ViewBinder<T extends com.elretec.Valencia.inbox.overview.ui.InboxOverviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // and castView fails the same way when the found view does not match the field's type.
    view = finder.findRequiredView(source, R.id.inbox_overview_main_layout, "field 'mainView'");
    target.mainView = finder.castView(view, R.id.inbox_overview_main_layout, "field 'mainView'");
    view = finder.findRequiredView(source, R.id.inbox_overview_empty_text, "field 'emptyTextView'");
    target.emptyTextView = finder.castView(view, R.id.inbox_overview_empty_text, "field 'emptyTextView'");
    view = finder.findRequiredView(source, R.id.inbox_overview_tab, "field 'valenciaTabLayout'");
    target.valenciaTabLayout = finder.castView(view, R.id.inbox_overview_tab, "field 'valenciaTabLayout'");
    view = finder.findRequiredView(source, R.id.inbox_messages_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.inbox_messages_recycler, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.mainView = null;
    target.emptyTextView = null;
    target.valenciaTabLayout = null;
    target.recyclerView = null;
  }
}
