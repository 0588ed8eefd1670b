/*
 * Extends SwipeRefreshLayout with a finger-lift callback: a listener set through
 * setOnSwipeDownListener hears about every touch that ends, and the touch then goes on to the
 * normal refresh handling.
 */
package com.elretec.Valencia.quickcheck.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefreshLayout extends SwipeRefreshLayout {

	private OnSwipeDownListener swipeDownListener;
	

	public CustomSwipeToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getActionMasked();

		switch (action) {
			// Fires on every ACTION_UP that reaches onTouchEvent, whether or not the gesture
			// started a refresh.
			case MotionEvent.ACTION_UP:
				if(swipeDownListener!= null){
					swipeDownListener.onSwipeDown();
				}
		}
		return super.onTouchEvent(ev);
	}

	
	public void setOnSwipeDownListener(OnSwipeDownListener swipListener){
		this.swipeDownListener = swipListener;
	}

	
	public interface OnSwipeDownListener{
		public void onSwipeDown();
	}


}
