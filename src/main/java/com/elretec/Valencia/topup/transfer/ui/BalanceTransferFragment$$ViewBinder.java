/*
 * Looks up each of the ten views a BalanceTransferFragment needs in the given source through the
 * ButterKnife Finder, casts each one to its field's type and stores it in that field. Clicks on
 * the send button and on the contact image are both routed to the fragment's onclick method. bind
 * must run before the fragment reads any of these fields, and unbind nulls the same ten fields so
 * the fragment stops holding the views.
 */
package com.elretec.Valencia.topup.transfer.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class BalanceTransferFragment$$ViewBinder<T extends com.elretec.Valencia.topup.transfer.ui.BalanceTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, so every id used here must exist
    // in the inflated view; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.balance_transfer_requests_recycler, "field 'recyclerView'");
    // castView casts to the declared field type, so a layout widget of another type fails here
    // rather than later in the fragment.
    target.recyclerView = finder.castView(view, R.id.balance_transfer_requests_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.balance_options_group, "field 'balanceOptionsGroup'");
    target.balanceOptionsGroup = finder.castView(view, R.id.balance_options_group, "field 'balanceOptionsGroup'");
    view = finder.findRequiredView(source, R.id.balance_amount_group, "field 'balanceAmountGroup'");
    target.balanceAmountGroup = finder.castView(view, R.id.balance_amount_group, "field 'balanceAmountGroup'");
    view = finder.findRequiredView(source, R.id.top_up_balance_requests_title, "field 'requestsTitleText'");
    target.requestsTitleText = finder.castView(view, R.id.top_up_balance_requests_title, "field 'requestsTitleText'");
    view = finder.findRequiredView(source, R.id.top_up_balance_amount_title, "field 'amountTitleText'");
    target.amountTitleText = finder.castView(view, R.id.top_up_balance_amount_title, "field 'amountTitleText'");
    view = finder.findRequiredView(source, R.id.top_up_balance_contact_et, "field 'contactsEditView'");
    target.contactsEditView = finder.castView(view, R.id.top_up_balance_contact_et, "field 'contactsEditView'");
    view = finder.findRequiredView(source, R.id.top_up_balance_contacts_view, "field 'contactsView'");
    target.contactsView = finder.castView(view, R.id.top_up_balance_contacts_view, "field 'contactsView'");
    view = finder.findRequiredView(source, R.id.top_up_balance_error_text, "field 'balanceErrorText'");
    target.balanceErrorText = finder.castView(view, R.id.top_up_balance_error_text, "field 'balanceErrorText'");
    // The description names both the field and the method because this one view fills a field and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.top_up_balance_send_request, "field 'sendRequestBtn' and method 'onclick'");
    target.sendRequestBtn = finder.castView(view, R.id.top_up_balance_send_request, "field 'sendRequestBtn'");
    // DebouncingOnClickListener ignores further clicks that arrive before the previous one has
    // settled, so a quick double tap does not reach onclick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    // Both listeners call the same onclick, and the fragment tells the two views apart by their
    // id.
    view = finder.findRequiredView(source, R.id.top_up_contacts_imv, "field 'getContactButton' and method 'onclick'");
    target.getContactButton = finder.castView(view, R.id.top_up_contacts_imv, "field 'getContactButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.balanceOptionsGroup = null;
    target.balanceAmountGroup = null;
    target.requestsTitleText = null;
    target.amountTitleText = null;
    target.contactsEditView = null;
    target.contactsView = null;
    target.balanceErrorText = null;
    target.sendRequestBtn = null;
    target.getContactButton = null;
  }
}
