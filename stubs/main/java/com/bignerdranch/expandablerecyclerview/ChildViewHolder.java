package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the expandable list library's ChildViewHolder: the holder of a child row, which
 * knows its position among its parent's children.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    ExpandableRecyclerAdapter adapter;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The position of this row among its parent's children, or RecyclerView.NO_POSITION.
     */
    public int getChildAdapterPosition() {
        int flatPosition = getAdapterPosition();
        if (adapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return adapter.getChildPosition(flatPosition);
    }
}
