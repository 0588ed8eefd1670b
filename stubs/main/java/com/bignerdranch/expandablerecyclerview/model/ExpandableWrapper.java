package com.bignerdranch.expandablerecyclerview.model;

/**
 * Stand-in for the expandable list library's ExpandableWrapper: one row of the flat list, either a
 * parent (with its expanded state) or one child of a parent.
 */
public class ExpandableWrapper<P extends Parent<C>, C> {

    private final P parent;
    private final C child;
    private final boolean isParent;
    private boolean expanded;

    public ExpandableWrapper(P parent) {
        this.parent = parent;
        this.child = null;
        this.isParent = true;
    }

    public ExpandableWrapper(P parent, C child) {
        this.parent = parent;
        this.child = child;
        this.isParent = false;
    }

    public boolean isParent() {
        return isParent;
    }

    public P getParent() {
        return parent;
    }

    public C getChild() {
        return child;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
