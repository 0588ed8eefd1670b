/*
 * Shows one parent transaction row: date, title with child count, amounts, expand icon and a
 * timeline bar below it. bind fills the views and stores the last group index. When the expandable
 * library calls expandView or collapseView, the row swaps its icon, reports to the adapter's
 * expansion listener and recomputes the bottom bar. The adapter hands over the listener on each
 * bind, and the @Bind fields are filled in the constructor.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import app.transactions.model.ExpandableTransaction;

import util.StringUtils;

import androidx.core.content.ContextCompat;

class PaymentTransactionHolder extends ParentViewHolder
{

    @Bind(R.id.item_transaction_top_bar_view)
    View topBarView;

    @Bind(R.id.item_transaction_bottom_bar_view)
    View bottomBarView;

    @Bind(R.id.item_transaction_circle_view)
    View circleView;

    @Bind(R.id.item_transaction_circle_plus_view)
    ImageView circlePlusView;

    @Bind(R.id.item_transaction_date)
    TextView dateTextView;

    @Bind(R.id.item_transaction_main_amount)
    TextView primaryAmountTextView;

    @Bind(R.id.item_transaction_title)
    TextView titleTextView;

    @Bind(R.id.item_transaction_bonus_amount)
    TextView bonusValueTextView;

    @Bind(R.id.item_transaction_bonus_text)
    TextView bonusTextView;

    /**
     * May be null; both expandView and collapseView check before calling it.
     */
    private PaymentHistoryAdapter.ExpansionListener expansionListener;

    /**
     * Holds the group count minus one, that is the last group's index, as set by bind.
     */
    private int groupPosition;

    private int subItemCount;


    PaymentTransactionHolder(View itemView)
    {
        super(itemView);
        // Fills the @Bind fields from itemView; bind and the expand and collapse callbacks all use
        // them, so this must run at construction.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Swaps in the collapse icon and reports onExpanded. The bottom bar is refreshed last, so it
     * reads getParentAdapterPosition() after super.expandView() has run.
     */
    @Override
    protected void expandView()
    {
        super.expandView();
        circlePlusView.setImageResource(R.drawable.ic_payment_history_collapse);

        if (expansionListener != null)
        {
            expansionListener.onExpanded(getAdapterPosition(), getParentAdapterPosition());
        }

        updateBottomBarVisibility();
    }

    /**
     * Mirror of expandView(): expand icon, onCollapsed, then the bottom bar refresh.
     */
    @Override
    protected void collapseView()
    {
        super.collapseView();
        circlePlusView.setImageResource(R.drawable.ic_payment_history_expand);

        if (expansionListener != null)
        {
            expansionListener.onCollapsed(getAdapterPosition(), getParentAdapterPosition());
        }

        updateBottomBarVisibility();
    }

    public void bind(ExpandableTransaction item, int groupPosition)
    {
        // With a group count of 3 this stores 2, and updateBottomBarVisibility then hides the bar
        // only on the parent whose parent position is 2.
        this.groupPosition = groupPosition - 1;
        this.subItemCount = item.getChildList().size();

        dateTextView.setText(item.getDatetime());

        // Visibility is recomputed on every bind, since it depends on getParentAdapterPosition() against the stored last
        // index.
        updateBottomBarVisibility();

        if (!item.getChildList().isEmpty())
        {
            // Expandable groups show their child count in the title, e.g. a title of "Top-up" with
            // two children reads "Top-up (2)".
            titleTextView.setText(item.getTitle() + " (" + item.getChildList().size() + ")");
            // The plus icon replaces the plain circle when there are children; INVISIBLE keeps the
            // hidden one's space so the timeline stays aligned.
            circlePlusView.setVisibility(View.VISIBLE);
            circleView.setVisibility(View.INVISIBLE);
        }
        else
        {
            titleTextView.setText(item.getTitle());
            circlePlusView.setVisibility(View.INVISIBLE);
            circleView.setVisibility(View.VISIBLE);
        }

        // Four cases: both amounts show both values; only primary shows it alone; only secondary
        // shows it in the primary field with the bonus label and no bonus value; neither hides all
        // three but keeps their space.
        if (StringUtils.isEmpty(item.getPrimaryAmount())
            || StringUtils.isEmpty(item.getSecondaryAmount()))
        {
            if (!StringUtils.isEmpty(item.getPrimaryAmount()))
            {
                primaryAmountTextView.setText(item.getPrimaryAmount());
                primaryAmountTextView.setVisibility(View.VISIBLE);
                bonusTextView.setVisibility(View.INVISIBLE);
                bonusValueTextView.setVisibility(View.INVISIBLE);
            }
            else if (!StringUtils.isEmpty(item.getSecondaryAmount()))
            {
                // Because the secondary amount goes into the primary field, its colour follows
                // isDeduction below.
                primaryAmountTextView.setText(item.getSecondaryAmount());
                primaryAmountTextView.setVisibility(View.VISIBLE);
                bonusTextView.setVisibility(View.VISIBLE);
                // GONE here, unlike the INVISIBLE in the other branches, so the value field takes
                // no space next to the bonus label.
                bonusValueTextView.setVisibility(View.GONE);
            }
            else
            {
                // The old text is not cleared; a recycled row keeps it, but it is invisible.
                primaryAmountTextView.setVisibility(View.INVISIBLE);
                bonusTextView.setVisibility(View.INVISIBLE);
                bonusValueTextView.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            primaryAmountTextView.setText(item.getPrimaryAmount());
            bonusValueTextView.setText(item.getSecondaryAmount());

            bonusTextView.setVisibility(View.VISIBLE);
            bonusValueTextView.setVisibility(View.VISIBLE);
            primaryAmountTextView.setVisibility(View.VISIBLE);
        }

        // Red for deductions and green otherwise, set on every bind so a recycled row never keeps
        // the previous item's colour.
        primaryAmountTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), item.isDeduction() ? R.color.red_f07b5a : R.color.green_87c151));
        // The bonus value is always red, whatever isDeduction says.
        bonusValueTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red_f07b5a));
    }

    private void updateBottomBarVisibility()
    {
        // Hidden, with its space kept, only when this row is the last group; every other parent
        // row shows the bar.
        bottomBarView.setVisibility(getParentAdapterPosition() == groupPosition ? View.INVISIBLE : View.VISIBLE);
    }

    void setExpansionListener(PaymentHistoryAdapter.ExpansionListener expansionListener)
    {
        this.expansionListener = expansionListener;
    }
}
