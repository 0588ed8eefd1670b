/*
 * Fills the four view fields of a RequestsViewHolder from its row layout through the ButterKnife
 * Finder, and unbind nulls them again. The holder's constructor calls ButterKnife.bind, so the
 * fields are filled before onBindViewHolder reads them.
 */
package com.elretec.Valencia.topup.transfer.ui;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class BalanceTransferFragment$RequestsViewHolder$$ViewBinder<T extends com.elretec.Valencia.topup.transfer.ui.BalanceTransferFragment.RequestsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_request_layout, "field 'balanceRequestItemLayout'");
    // The row layout is stored as a plain View with no cast because the field is declared as View;
    // the swipe callbacks move only this view.
    target.balanceRequestItemLayout = view;
    view = finder.findRequiredView(source, R.id.balance_request_primary_txt, "field 'primaryTextView'");
    target.primaryTextView = finder.castView(view, R.id.balance_request_primary_txt, "field 'primaryTextView'");
    view = finder.findRequiredView(source, R.id.balance_request_secondary_txt, "field 'secondaryTextView'");
    target.secondaryTextView = finder.castView(view, R.id.balance_request_secondary_txt, "field 'secondaryTextView'");
    view = finder.findRequiredView(source, R.id.balance_request_select_img, "field 'selectImageView'");
    target.selectImageView = finder.castView(view, R.id.balance_request_select_img, "field 'selectImageView'");
  }

  @Override
  public void unbind(T target) {
    target.balanceRequestItemLayout = null;
    target.primaryTextView = null;
    target.secondaryTextView = null;
    target.selectImageView = null;
  }
}
