/*
 * RecyclerView holder for a header row in the payment list. It exposes the row's title and
 * spending text views, which ButterKnife fills when the holder is constructed.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

class PaymentHeaderHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.item_payment_header_spending)
    TextView spendingTextView;

    @Bind(R.id.item_payment_header_title)
    TextView headerTitle;

    PaymentHeaderHolder(View itemView) {
        super(itemView);
        // Runs in the constructor, so both text fields are set before anything binds data to the
        // holder.
        ButterKnife.bind(this, itemView);
    }
}
