/*
 * Lays out one RadioItemView per AmountOption as a single-choice group and reports check changes
 * to a listener. setModels stores the list and rebuilds the children in model order, giving each
 * child its model's id and this group as click listener, so child i matches model i. Clicks,
 * setCheckedId and the badge and flag setters find children by that id or index. models is null
 * until setModels runs, so those methods need it called first.
 */
package com.elretec.Valencia.topup.transfer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import amount.AmountOption;
import app.ui.StyleableAttrs;
import widgets.RadioItemView;

public class ValenciaRadioGroup extends LinearLayout implements View.OnClickListener
{
    private ArrayList<AmountOption> models;
    private int space;
    private int topMargin;
    private int itemHeight;
    private int textBackgroundColor;
    private ViewCheckChangeListener checkListener;
    private boolean canDeselect;
    private int activeFlag;

    public ValenciaRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Dimension attributes absent from the layout read as 0, and buildViews then applies its
        // defaults. The TypedArray is recycled once the three values are copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.radioGroup);

        space = (int) a.getDimension(2, 0);
        topMargin = (int) a.getDimension(1, 0);
        itemHeight = (int) a.getDimension(0, 0);


        a.recycle();
    }

    private void buildViews()
    {
        // The weight sum equals the item count and each horizontal child has weight 1, so with 4
        // models every item takes a quarter of the width.
        setWeightSum(models.size());

        // Removing the old children first lets setModels be called again without stacking items.
        this.removeAllViews();

        for(int index = 0; index < models.size(); index++)
        {
            // If space is unset, the gap is the leftover width split over the gaps between items.
            // For example, a 1000 px group with three 300 px children gives (1000 - 900) / 2 = 50.
            RadioItemView child = new RadioItemView(getContext());

            // With a single item there is no gap to distribute
            if(space == 0 && models.size() > 1 && child.getWidth() > 0)
                space = (getWidth() - child.getWidth() * models.size()) / (models.size() - 1);


            // The defaults of 16 and 128 are pixel values, since layout params take pixels. They
            // are written back into the fields, so later rebuilds keep them.
            if(topMargin == 0)
                topMargin = 16;


            if(itemHeight == 0)
                itemHeight = 128;

            // The horizontal default is zero width with weight 1, so items share the width equally
            // and fill the height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            if(getOrientation() == VERTICAL)
            {
                // Vertical items get wrap-content width, the fixed itemHeight, and a top margin
                // above each item, including the first.
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight);
                layoutParams.setMargins(0, topMargin, 0, 0);

            }
            else
            {
                // Half the gap goes on each inner edge, so neighbours end up space apart and the
                // outer items touch the group's edges. With space 50 the first item gets a right
                // margin of 25, middle items 25 on both sides and the last a left margin of 25.
                if(index == 0)
                {
                    layoutParams.setMargins(0, 0, space / 2, 0);
                }
                else if(index == models.size() - 1)
                {
                    layoutParams.setMargins(space / 2, 0, 0, 0);
                }
                else
                {
                    layoutParams.setMargins(space / 2, 0, space / 2, 0);
                }
            }

            // The model id becomes the view id, which setCheckedView compares and the listener
            // receives.
            child.setId(models.get(index).getId());
            child.setModel(models.get(index));
            child.setLayoutParams(layoutParams);
            child.setOnClickListener(this);

            addView(child);
        }

        requestLayout();
    }

    /**
     * Checks the child whose id equals the clicked view's and unchecks the rest. Children that
     * share an id would all be checked.
     */
    private void setCheckedView(View view)
    {
        for(int index = 0; index < this.getChildCount(); index++)
        {
            RadioItemView viewItem = (RadioItemView) getChildAt(index);
            viewItem.setChecked(getChildAt(index).getId() == view.getId());
        }
    }

    public void clearChecks()
    {
        for(int index = 0; index < this.getChildCount(); index++)
        {
            RadioItemView viewItem = (RadioItemView) this.getChildAt(index);
            viewItem.clearState();
        }
    }

    /**
     * Unlike clearChecks, this also hides each item's active flag.
     */
    public void resetAll()
    {

        for(int index = 0; index < this.getChildCount(); index++)
        {
            RadioItemView viewItem = (RadioItemView)this.getChildAt(index);
            viewItem.clearState();
            viewItem.hideActiveFlag();
        }
    }

    /**
     * Updates the model and the child at the same index, which relies on buildViews having added
     * children in model order. Every model with a matching id is updated.
     */
    public void updateBadgeCount(int count, int id)
    {
        for(int index = 0; index < models.size(); index++)
        {
            if(models.get(index).getId() == id)
            {
                models.get(index).setBadgeCount(count);
                RadioItemView child = ((RadioItemView)ValenciaRadioGroup.this.getChildAt(index));
                child.setBadgeCount(count);
            }
        }
    }

    public ArrayList<AmountOption> getModels()
    {
        return models;
    }

    public int getSpace()
    {
        return space;
    }

    public int getTextBackgroundColor()
    {
        return textBackgroundColor;
    }

    @Override
    public void onClick(View view)
    {
        // With deselection allowed a click toggles: an unchecked item becomes the only checked
        // one, while a checked item clears the whole group. The listener then gets the clicked
        // item's new state.
        if(canDeselect)
        {
            if(!((RadioItemView) (view)).isChecked())
            {
                setCheckedView(view);
            }
            else
            {
                clearChecks();
            }

            if (checkListener == null)
                return;

            checkListener.onViewChecked(view.getId(), ((RadioItemView) (view)).isChecked());
        }
        else
        {
            // A click on the already checked item is ignored and the listener is not called, so in
            // this mode the listener only receives true.
            if (((RadioItemView) (view)).isChecked())
                return;
            setCheckedView(view);


            if (checkListener == null)
                return;

            checkListener.onViewChecked(view.getId(), ((RadioItemView) (view)).isChecked());
        }
    }

    public void setCanDeselect(boolean canDeselect)
    {
        this.canDeselect = canDeselect;
    }

    /**
     * Selects by simulating a click on the matching child, so the listener fires as it would for a
     * tap. With canDeselect on, passing the checked id unchecks it. activeFlag is only stored
     * here; no flag is shown.
     */
    public void setCheckedId(int id)
    {
        activeFlag = id;
        for (int index = 0; index < models.size(); index ++)
        {
            if (models.get(index).getId() == id)
            {
                onClick(this.getChildAt(index));
            }
        }
    }

    public void setModels(ArrayList<AmountOption> models)
    {
        this.models = models;
        buildViews();
    }

    public void setOnViewCheckChangeListener(ViewCheckChangeListener onViewCheckChangeListener)
    {
        this.checkListener = onViewCheckChangeListener;
    }

    /**
     * Shows the flag on the items with this id and hides it on all others.
     */
    public void setShowActiveFlag(int activeFlag)
    {
        this.activeFlag = activeFlag;
        for (int index = 0; index < models.size(); index++)
        {
            if (models.get(index).getId() == activeFlag)
                ((RadioItemView) (this.getChildAt(index))).showActiveFlag();
            else
                ((RadioItemView) (this.getChildAt(index))).hideActiveFlag();
        }
    }

    /**
     * Takes effect only at the next setModels, because margins are set when the views are built.
     */
    public void setSpace(int space)
    {
        this.space = space;
    }

    public void setTextBackgroundColor(int textBackgroundColor)
    {
        this.textBackgroundColor = textBackgroundColor;
    }

    public interface ViewCheckChangeListener
    {
        void onViewChecked(int id, boolean isChecked);
    }
}
