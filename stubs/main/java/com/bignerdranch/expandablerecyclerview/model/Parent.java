package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

/**
 * Stand-in for the expandable list library's Parent (its served build is made for the support
 * library's RecyclerView, which this androidx app cannot take): a group row and its children.
 */
public interface Parent<C> {

    List<C> getChildList();

    boolean isInitiallyExpanded();
}
