/*
 * Child row holder for one transaction inside an expandable group. bindItem writes the title and
 * amount, colors the amount by whether it is a deduction, and shows or hides the connecting bars
 * by the row's position in the group. It then chooses which amount and bonus views are visible
 * from which of the primary and secondary amounts are non-empty.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import app.transactions.model.TransactionItem;
import androidx.core.content.ContextCompat;
import util.StringUtils;

class PaymentSubTransactionHolder extends ChildViewHolder {
    @Bind(R.id.item_sub_transaction_top_bar)
    View topBarView;

    @Bind(R.id.item_sub_transaction_bottom_bar)
    View bottomBarView;

    @Bind(R.id.item_sub_transaction_amount)
    TextView primaryAmountTextView;

    @Bind(R.id.item_sub_transaction_title)
    TextView titleTextView;

    @Bind(R.id.item_transaction_bonus_amount)
    TextView bonusValueTextView;

    @Bind(R.id.item_transaction_bonus_text)
    TextView bonusTextView;


    PaymentSubTransactionHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * last is the number of rows in the group, and end is the index of the final row. For last =
     * 3, the rows are 0, 1 and 2: row 0 hides its top bar, row 2 hides its bottom bar, and row 1
     * shows both.
     */
    public void bindItem(TransactionItem item, int last) {
        int end = last - 1;
        titleTextView.setText(item.getTitle());

        primaryAmountTextView.setText(item.getPrimaryAmount());
        // Deductions are shown in red and all other items in green.
        primaryAmountTextView.setTextColor(ContextCompat.getColor(
                itemView.getContext(), item.isDeduction() ? R.color.red_f07b5a : R.color.green_87c151));

        // The bars link rows into one line: the first row hides its top bar and the last row hides
        // its bottom bar. With a single row (end = 0), the first branch hides both bars.
        if (getChildAdapterPosition() == 0) {
            topBarView.setVisibility(View.INVISIBLE);
            bottomBarView.setVisibility(end == 0 ? View.INVISIBLE : View.VISIBLE);
        } else if (getChildAdapterPosition() == end) {
            topBarView.setVisibility(View.VISIBLE);
            bottomBarView.setVisibility(View.INVISIBLE);
        } else {
            topBarView.setVisibility(View.VISIBLE);
            bottomBarView.setVisibility(View.VISIBLE);
        }

        // Four cases follow. With both amounts, the primary and the bonus value are shown
        // together. With only the primary, the bonus views turn INVISIBLE and keep their space.
        // With only the secondary, that amount moves into the primary view, the bonus label is
        // shown and the bonus value is GONE. With neither, all three views are INVISIBLE.
        if (!StringUtils.isEmpty(item.getPrimaryAmount())
                && !StringUtils.isEmpty(item.getSecondaryAmount())) {
            primaryAmountTextView.setText(item.getPrimaryAmount());
            bonusValueTextView.setText(item.getSecondaryAmount());
            bonusTextView.setVisibility(View.VISIBLE);
            bonusValueTextView.setVisibility(View.VISIBLE);
            primaryAmountTextView.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtils.isEmpty(item.getPrimaryAmount())) {
                primaryAmountTextView.setText(item.getPrimaryAmount());
                primaryAmountTextView.setVisibility(View.VISIBLE);
                bonusTextView.setVisibility(View.INVISIBLE);
                bonusValueTextView.setVisibility(View.INVISIBLE);
            } else if (!StringUtils.isEmpty(item.getSecondaryAmount())) {
                primaryAmountTextView.setText(item.getSecondaryAmount());
                primaryAmountTextView.setVisibility(View.VISIBLE);
                bonusTextView.setVisibility(View.VISIBLE);
                bonusValueTextView.setVisibility(View.GONE);
            } else {
                primaryAmountTextView.setVisibility(View.INVISIBLE);
                bonusTextView.setVisibility(View.INVISIBLE);
                bonusValueTextView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
