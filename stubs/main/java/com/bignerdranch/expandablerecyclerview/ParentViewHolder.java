package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the expandable list library's ParentViewHolder: a tap on the row expands or
 * collapses its parent. Subclasses override expandView and collapseView to redraw the row.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ExpandableRecyclerAdapter adapter;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The position of this row's parent in the parent list, or RecyclerView.NO_POSITION.
     */
    public int getParentAdapterPosition() {
        int flatPosition = getAdapterPosition();
        if (adapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return adapter.getNearestParentPosition(flatPosition);
    }

    @Override
    public void onClick(View v) {
        if (expanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    protected void expandView() {
        setExpanded(true);
        if (adapter != null) {
            adapter.parentExpandedFromViewHolder(getAdapterPosition());
        }
    }

    protected void collapseView() {
        setExpanded(false);
        if (adapter != null) {
            adapter.parentCollapsedFromViewHolder(getAdapterPosition());
        }
    }
}
