/*
 * Looks up each view of a PaymentTransactionHolder row by resource id and assigns it to the
 * matching field, then clears those fields again on unbind.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class PaymentTransactionHolder$$ViewBinder<T extends PaymentTransactionHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if the id is missing from the layout, and the field description goes
     * into the error message so the broken binding can be traced.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The top bar, bottom bar and circle are declared as plain View, so they are assigned
        // without a cast.
        target.topBarView = finder.findRequiredView(source, R.id.item_transaction_top_bar_view, "field 'topBarView'");
        target.bottomBarView = finder.findRequiredView(source, R.id.item_transaction_bottom_bar_view, "field 'bottomBarView'");
        target.circleView = finder.findRequiredView(source, R.id.item_transaction_circle_view, "field 'circleView'");
        // castView returns the found view as the field's declared type, ImageView here; a type
        // mismatch fails with the same field description.
        target.circlePlusView = finder.castView(finder.findRequiredView(source, R.id.item_transaction_circle_plus_view, "field 'circlePlusView'"), R.id.item_transaction_circle_plus_view, "field 'circlePlusView'");
        // The date, amount, title and bonus fields are TextView, so each is cast the same way.
        target.dateTextView = finder.castView(finder.findRequiredView(source, R.id.item_transaction_date, "field 'dateTextView'"), R.id.item_transaction_date, "field 'dateTextView'");
        target.primaryAmountTextView = finder.castView(finder.findRequiredView(source, R.id.item_transaction_main_amount, "field 'primaryAmountTextView'"), R.id.item_transaction_main_amount, "field 'primaryAmountTextView'");
        target.titleTextView = finder.castView(finder.findRequiredView(source, R.id.item_transaction_title, "field 'titleTextView'"), R.id.item_transaction_title, "field 'titleTextView'");
        target.bonusValueTextView = finder.castView(finder.findRequiredView(source, R.id.item_transaction_bonus_amount, "field 'bonusValueTextView'"), R.id.item_transaction_bonus_amount, "field 'bonusValueTextView'");
        target.bonusTextView = finder.castView(finder.findRequiredView(source, R.id.item_transaction_bonus_text, "field 'bonusTextView'"), R.id.item_transaction_bonus_text, "field 'bonusTextView'");
    }

    /**
     * Sets every bound field back to null so the holder keeps no reference to the old row views.
     */
    @Override public void unbind(T target) {
        target.topBarView = null;
        target.bottomBarView = null;
        target.circleView = null;
        target.circlePlusView = null;
        target.dateTextView = null;
        target.primaryAmountTextView = null;
        target.titleTextView = null;
        target.bonusValueTextView = null;
        target.bonusTextView = null;
    }
}
