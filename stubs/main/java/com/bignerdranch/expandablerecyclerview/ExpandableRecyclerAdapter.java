/*
 * Keeps the parents, and the children of each expanded parent, in one flat list that a parent
 * row's tap grows or shrinks; unlike the library's adapter, getItemViewType gives just TYPE_PARENT
 * or TYPE_CHILD with no overridable per-parent or per-child view types, and expanding or
 * collapsing a parent calls no expand or collapse listener.
 */
package com.bignerdranch.expandablerecyclerview;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.ExpandableWrapper;
import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the expandable list library's ExpandableRecyclerAdapter (its served build is made
 * for the support library's RecyclerView, which this androidx app cannot take). Parents and the
 * children of expanded parents stand in one flat list; a parent row's tap inserts or removes its
 * children.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    private static final String EXPANDED_STATE = "ExpandableRecyclerAdapter.ExpandedParents";

    protected List<ExpandableWrapper<P, C>> mFlatItemList = new ArrayList<>();

    private final List<P> parentList;

    public ExpandableRecyclerAdapter(List<P> parentList) {
        this.parentList = parentList;
        for (P parent : parentList) {
            ExpandableWrapper<P, C> wrapper = new ExpandableWrapper<>(parent);
            mFlatItemList.add(wrapper);
            if (parent.isInitiallyExpanded()) {
                wrapper.setExpanded(true);
                addChildren(mFlatItemList.size(), parent);
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup, viewType);
            holder.adapter = this;
            return holder;
        }
        CVH holder = onCreateChildViewHolder(viewGroup, viewType);
        holder.adapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        ExpandableWrapper<P, C> item = mFlatItemList.get(flatPosition);
        int parentPosition = getNearestParentPosition(flatPosition);
        if (item.isParent()) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(item.isExpanded());
            onBindParentViewHolder(parentHolder, parentPosition, item.getParent());
        } else {
            onBindChildViewHolder((CVH) holder, parentPosition, getChildPosition(flatPosition), item.getChild());
        }
    }

    @Override
    public int getItemCount() {
        return mFlatItemList.size();
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return mFlatItemList.get(flatPosition).isParent() ? TYPE_PARENT : TYPE_CHILD;
    }

    protected void parentExpandedFromViewHolder(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mFlatItemList.size()) {
            return;
        }
        ExpandableWrapper<P, C> wrapper = mFlatItemList.get(flatPosition);
        if (wrapper.isParent() && !wrapper.isExpanded()) {
            wrapper.setExpanded(true);
            int count = addChildren(flatPosition + 1, wrapper.getParent());
            notifyItemRangeInserted(flatPosition + 1, count);
        }
    }

    protected void parentCollapsedFromViewHolder(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mFlatItemList.size()) {
            return;
        }
        ExpandableWrapper<P, C> wrapper = mFlatItemList.get(flatPosition);
        if (wrapper.isParent() && wrapper.isExpanded()) {
            wrapper.setExpanded(false);
            int count = childCount(wrapper.getParent());
            for (int i = 0; i < count; i++) {
                mFlatItemList.remove(flatPosition + 1);
            }
            notifyItemRangeRemoved(flatPosition + 1, count);
        }
    }

    /**
     * Keeps the positions of the expanded parents.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        ArrayList<Integer> expanded = new ArrayList<>();
        int parentPosition = -1;
        for (ExpandableWrapper<P, C> wrapper : mFlatItemList) {
            if (wrapper.isParent()) {
                parentPosition++;
                if (wrapper.isExpanded()) {
                    expanded.add(parentPosition);
                }
            }
        }
        savedInstanceState.putIntegerArrayList(EXPANDED_STATE, expanded);
    }

    /**
     * Expands the parents that onSaveInstanceState kept.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(EXPANDED_STATE)) {
            return;
        }
        ArrayList<Integer> expanded = savedInstanceState.getIntegerArrayList(EXPANDED_STATE);
        mFlatItemList.clear();
        for (int i = 0; i < parentList.size(); i++) {
            ExpandableWrapper<P, C> wrapper = new ExpandableWrapper<>(parentList.get(i));
            mFlatItemList.add(wrapper);
            if (expanded.contains(i)) {
                wrapper.setExpanded(true);
                addChildren(mFlatItemList.size(), parentList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    int getNearestParentPosition(int flatPosition) {
        int parentPosition = -1;
        for (int i = 0; i <= flatPosition && i < mFlatItemList.size(); i++) {
            if (mFlatItemList.get(i).isParent()) {
                parentPosition++;
            }
        }
        return parentPosition;
    }

    int getChildPosition(int flatPosition) {
        if (mFlatItemList.get(flatPosition).isParent()) {
            return RecyclerView.NO_POSITION;
        }
        int childPosition = 0;
        for (int i = flatPosition - 1; i >= 0 && !mFlatItemList.get(i).isParent(); i--) {
            childPosition++;
        }
        return childPosition;
    }

    private int addChildren(int flatPosition, P parent) {
        int count = childCount(parent);
        for (int i = 0; i < count; i++) {
            mFlatItemList.add(flatPosition + i, new ExpandableWrapper<P, C>(parent, parent.getChildList().get(i)));
        }
        return count;
    }

    private int childCount(P parent) {
        return parent.getChildList() == null ? 0 : parent.getChildList().size();
    }
}
