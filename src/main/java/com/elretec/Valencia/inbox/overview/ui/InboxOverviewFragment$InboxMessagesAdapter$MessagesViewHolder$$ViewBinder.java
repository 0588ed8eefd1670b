/*
 * Fills the seven view fields of one inbox message row from that row's view hierarchy and clears
 * them again on unbind. The holder's constructor reaches this binding through
 * ButterKnife.bind(this, itemView).
 */
package com.elretec.Valencia.inbox.overview.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class InboxOverviewFragment$InboxMessagesAdapter$MessagesViewHolder$$ViewBinder<T extends com.elretec.Valencia.inbox.overview.ui.InboxOverviewFragment.InboxMessagesAdapter.MessagesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row layout and the category bar are declared as plain View, so they are assigned without
    // a cast. The other five go through castView, which fails with the quoted field description if
    // the view type does not match.
    view = finder.findRequiredView(source, R.id.inbox_message_list_item_layout, "field 'inboxMessageListLayout'");
    target.inboxMessageListLayout = view;
    view = finder.findRequiredView(source, R.id.inbox_message_item_delete, "field 'deleteTextView'");
    target.deleteTextView = finder.castView(view, R.id.inbox_message_item_delete, "field 'deleteTextView'");
    view = finder.findRequiredView(source, R.id.inbox_item_read_status, "field 'readStatus'");
    target.readStatus = finder.castView(view, R.id.inbox_item_read_status, "field 'readStatus'");
    view = finder.findRequiredView(source, R.id.inbox_item_category_bar, "field 'categoryStatus'");
    target.categoryStatus = view;
    view = finder.findRequiredView(source, R.id.inbox_item_category_txt, "field 'categoryTextView'");
    target.categoryTextView = finder.castView(view, R.id.inbox_item_category_txt, "field 'categoryTextView'");
    view = finder.findRequiredView(source, R.id.inbox_item_message_name_txt, "field 'messageNameTextView'");
    target.messageNameTextView = finder.castView(view, R.id.inbox_item_message_name_txt, "field 'messageNameTextView'");
    view = finder.findRequiredView(source, R.id.inbox_item_date_txt, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.inbox_item_date_txt, "field 'dateTextView'");
  }

  /**
   * Drops all seven references, so the holder no longer points at the row's views. After this,
   * every view field of the holder is null.
   */
  @Override public void unbind(T target) {
    target.inboxMessageListLayout = null;
    target.deleteTextView = null;
    target.readStatus = null;
    target.categoryStatus = null;
    target.categoryTextView = null;
    target.messageNameTextView = null;
    target.dateTextView = null;
  }
}
