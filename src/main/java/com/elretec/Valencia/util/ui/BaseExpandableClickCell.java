/*
 * A LinearLayout that moves its own children into a collapsible body under a clickable header.
 * rebuildLayout snapshots and detaches the current children, inflates getLayoutId() into this view
 * and binds the fields with ButterKnife. It then restores the title, resets the cell to collapsed,
 * wires the toggle click listener and re-adds the saved children to expandedLinearLayout.
 * Code-created cells rebuild in the one-argument constructor, and XML-inflated cells rebuild in
 * onFinishInflate. onSizeChanged reports the expanded state and the body height to an optional
 * listener.
 */
package com.elretec.Valencia.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * View for rebuilding the Child Views as content of an extendable Cell.
 */
public class BaseExpandableClickCell extends LinearLayout {

    @Bind(R.id.expandable_clickcell_header_ll)
    LinearLayout headerLayout;

    @Bind(R.id.expandable_expanded_ll)
    LinearLayout expandedLinearLayout;

    @Bind(R.id.expandable_clickcell_title_tv)
    TextView titleTextView;

    @Bind(R.id.expandable_clickcell_ll)
    LinearLayout clickCell;

    @Bind(R.id.expandable_clickcell_above_divider)
    View aboveDivider;

    @Bind(R.id.expandable_clickcell_below_divider)
    View belowDivider;

    @Bind(com.ixvoza.vis.mchat.R.id.right_icon)
    ImageView rightIcon;

    /**
     * Passes a null context and skips rebuildLayout, so no fields are bound after this
     * constructor.
     */
    protected BaseExpandableClickCell() {
        super(null);
    }

    /**
     * A cell made in code gets no onFinishInflate call, so the layout is built here right away.
     */
    public BaseExpandableClickCell(Context context) {
        super(context);
        rebuildLayout();
    }

    /**
     * The XML path defers rebuildLayout to onFinishInflate, when the children declared in XML have
     * been added.
     */
    public BaseExpandableClickCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Flipped by the header click listener and reset to false by every rebuild.
     */
    private boolean expanded;

    /**
     * When true, the below divider follows the expanded state: visible while expanded, gone while
     * collapsed.
     */
    private boolean showBelowDivider;

    private int titleColor;

    /**
     * Kept so rebuildLayout can put the String title back after re-inflating; a Spanned title set
     * through the other setter is not restored there.
     */
    private String title;

    private Spanned spannedTitle;

    private OnExpandedListener expandedListener;

    private void rebuildLayout() {

        // The children are copied into a list first, because once they are detached getChildAt no
        // longer returns them.
        List<View> childList = new ArrayList<>();
        int childCount = getChildCount();

        //le views merken
        for (int i = 0; i < childCount; i++) {
            childList.add(getChildAt(i));
        }

        //allen childs entfernen
        detachAllViewsFromParent();

        //neu setzen
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        //butterknife daten neu binden
        ButterKnife.bind(view, this);

        // titleColor is used directly as a colour value, and only when positive, unlike
        // setTitleColor, which resolves a resource id.
        if (titleColor > 0)
            titleTextView.setTextColor(titleColor);

        //Titel setzen
        setTitle(title);

        // Every rebuild starts collapsed, whatever state the cell was in before.
        expanded = false;

        // Toggles the body. Starting collapsed, a click makes the divider visible if
        // showBelowDivider is set, shows the up arrow, sets expanded to true and makes the body
        // VISIBLE. The next click reverses each of these steps.
        clickCell.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                if (expanded) {

                    if (showBelowDivider && belowDivider != null)
                        belowDivider.setVisibility(GONE);

                    rightIcon.setImageResource(R.drawable.ic_arrow_down);

                    expanded = false;

                    expandedLinearLayout.setVisibility(GONE);
                }

                else {

                    if (showBelowDivider && belowDivider != null)
                        belowDivider.setVisibility(VISIBLE);

                    rightIcon.setImageResource(R.drawable.ic_arrow_up);

                    expanded = true;

                    expandedLinearLayout.setVisibility(VISIBLE);
                }

                invalidate();
            }
        });

        //Gespeicherte/r VIEW/s wieder hinzufuegen
        for (int i = 0; i < childList.size(); i++) {

            // The saved children go into the body, not back into this view, and keep their
            // original order.
            expandedLinearLayout.addView(childList.get(i));
        }
    }

    /**
     * Single-argument addView lands in the body, so it needs rebuildLayout to have bound
     * expandedLinearLayout first.
     */
    @Override
    public void addView(View child) {

        expandedLinearLayout.addView(child);
    }

    /**
     * Subclasses may return another layout, but it must still contain every id that the binder
     * looks up.
     */
    public int getLayoutId() {

        return (R.layout.vf_layout_expandable_clickcell);
    }

    @Override
    protected void onFinishInflate() {

        // Runs when the XML children are already attached, so rebuildLayout moves them into the
        // body.
        rebuildLayout();
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        // Fires on each size change, passing the current expanded flag and the body's height,
        // found again by id.
        if (expandedListener != null)
            expandedListener.onExpandedChanged(expanded, findViewById(R.id.expandable_expanded_ll).getHeight());
    }

    public void setOnExpandedListener(OnExpandedListener listener) {

        this.expandedListener = listener;
    }

    /**
     * Like the String overload, this needs titleTextView bound and then requests a redraw and
     * relayout.
     */
    public void setTitle(Spanned title) {
        this.spannedTitle = title;
        this.titleTextView.setText(title);
        this.invalidate();
        this.requestLayout();
    }

    public void setTitle(String title) {
        this.title = title;
        this.titleTextView.setText(title);
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Here color is a colour resource id resolved through ContextCompat, not a raw colour value. It
     * is ignored before binding or when it is not positive.
     */
    public void setTitleColor(int color) {
        if (titleTextView != null && color > 0)
            titleTextView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleStyleBold(Boolean active) {

        if (titleTextView != null)
            titleTextView.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Receives the expanded flag and the body height from onSizeChanged.
     */
    public interface OnExpandedListener {

        void onExpandedChanged(boolean expanded, int childViewHeight);
    }
}
