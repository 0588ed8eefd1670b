/*
 * A ScrollView that notifies a listener when a scroll lands exactly at the bottom of its content.
 */
package com.elretec.Valencia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class InteractiveScrollView extends ScrollView
{
    BottomReachedListener bottomReachedListener;

    public InteractiveScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BottomReachedListener getOnBottomReachedListener()
    {
        return bottomReachedListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY)
    {
        // Uses the last child, so the view needs at least one child or getChildAt(-1) returns
        // null. A diff of 0 means the visible bottom meets the content bottom: with a child bottom
        // of 2000, a height of 800 and scrollY of 1200, 2000 - 2000 = 0 and the listener fires.
        View view=getChildAt(getChildCount()-1);
        int diff=(view.getBottom()-(getHeight()+getScrollY()));
        if(diff==0&& bottomReachedListener!=null)
        {
            bottomReachedListener.onBottomReached();
        }

        super.onScrollChanged(x, y, oldX, oldY);
    }

    public void setOnBottomReachedListener(
            BottomReachedListener bottomReachedListener)
    {
        this.bottomReachedListener = bottomReachedListener;
    }

    public interface BottomReachedListener
    {
        void onBottomReached();
    }
}
