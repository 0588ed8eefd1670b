/*
 * Adapts a list of expandable transaction groups to a RecyclerView. Parent rows, child rows and
 * sticky section headers each inflate their own layout. The expandable base adapter keeps a
 * flattened list of the visible parents and children in mFlatItemList, and getHeaderId reads that
 * list so every visible row reports its header id. The sticky header library compares those ids to
 * see where a new section starts, and onBindHeaderViewHolder looks the id up in headerSummaries
 * for the title and sum. The expansion listener is handed to each parent holder when it binds, so
 * rows bound before setExpansionListener keep the old listener until they are rebound.
 */
package com.elretec.Valencia.history.paymenthistory.ui;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.vodafone.callyaflex.R;

import java.util.List;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import app.transactions.model.ExpandableTransaction;
import app.transactions.model.TransactionHeader;
import app.transactions.model.TransactionItem;

import util.StringUtils;

/**
 * Groups are ExpandableTransaction rows and children are TransactionItem rows. Header rows are
 * keyed by the id from getHeaderId(int).
 */
public class PaymentHistoryAdapter extends ExpandableRecyclerAdapter<ExpandableTransaction, TransactionItem, PaymentTransactionHolder, PaymentSubTransactionHolder>
    implements StickyRecyclerHeadersAdapter<PaymentHeaderHolder>
{
    /**
     * The same list given to the base adapter; a parent index from the library picks a group here
     * for its child count and the group total.
     */
    private final List<ExpandableTransaction> transactionGroups;

    /**
     * Title and payment sum per header id; if a position past the flat list is bound, id 0 is
     * looked up too.
     */
    private final LongSparseArray<TransactionHeader> headerSummaries;

    private final LayoutInflater inflater;

    /**
     * Null until setExpansionListener is called; the holders check for null before calling it.
     */
    private ExpansionListener expansionListener;

    public PaymentHistoryAdapter(Context context,
                                 List<ExpandableTransaction> transactionGroups,
                                 LongSparseArray<TransactionHeader> headerSummaries)
    {
        // The base adapter builds its flat parent and child list from these groups.
        super(transactionGroups);
        this.transactionGroups = transactionGroups;
        this.headerSummaries = headerSummaries;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PaymentSubTransactionHolder onCreateChildViewHolder(ViewGroup parent, int childType)
    {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_payment_history_transaction, parent, false);
        return new PaymentSubTransactionHolder(view);
    }

    @Override
    public void onBindChildViewHolder(PaymentSubTransactionHolder holder, int groupPosition, int childPosition, TransactionItem item)
    {
        // Passes the owning group's child count along with the item; groupPosition is the parent
        // index, not a flat position.
        holder.bindItem(item, transactionGroups.get(groupPosition).getChildList().size());
    }

    /**
     * The argument indexes mFlatItemList, so it counts parents and expanded children alike: with
     * group A expanded to two children, position 2 is A's second child and returns that child's
     * header id.
     */
    @Override
    public long getHeaderId(int groupPosition)
    {
        // Positions at or past mFlatItemList.size() map to header id 0.
        if (groupPosition < mFlatItemList.size())
        {
            return mFlatItemList.get(groupPosition).isParent()
                ? mFlatItemList.get(groupPosition).getParent().getHeaderId()
                : mFlatItemList.get(groupPosition).getChild().getHeaderId();
        }

        return 0;
    }

    @Override
    public PaymentHeaderHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.item_payment_history_header, parent, false);
        return new PaymentHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(PaymentHeaderHolder holder, int groupPosition)
    {
        // Uses the same flat position as the row this header sits above, so the header matches
        // that row's section.
        long headerId = getHeaderId(groupPosition);
        // Every id returned by getHeaderId() must be in headerSummaries. LongSparseArray.get returns null
        // for a missing key.
        holder.headerTitle.setText(headerSummaries.get(headerId).getTitle());

        // The payment sum is formatted into a string resource; this is a second lookup of the same
        // key.
        holder.spendingTextView.setText(StringUtils.getString(R.string.payment_history_header_list_all_spending, headerSummaries.get(headerId).getPaymentSum()));
    }

    @Override
    public PaymentTransactionHolder onCreateParentViewHolder(ViewGroup parent, int groupType)
    {
        View view = inflater.inflate(R.layout.item_payment_history_category, parent, false);
        return new PaymentTransactionHolder(view);
    }

    @Override
    public void onBindParentViewHolder(PaymentTransactionHolder holder, int groupPosition, ExpandableTransaction item)
    {
        // Set on every bind because recycled holders move between groups.
        holder.setExpansionListener(expansionListener);
        // The group count goes in as the holder's groupPosition, which the holder stores minus
        // one: with 5 groups it keeps 4, and only the parent at parent position 4 hides its bottom
        // bar.
        holder.bind(item, transactionGroups.size());
    }

    public void setExpansionListener(ExpansionListener expansionListener)
    {
        this.expansionListener = expansionListener;
    }

    /**
     * The holder calls both methods with getAdapterPosition() and getParentAdapterPosition() as
     * its two arguments.
     */
    interface ExpansionListener
    {
        void onExpanded(int position, int subItemCount);

        void onCollapsed(int position, int subItemCount);
    }
}
