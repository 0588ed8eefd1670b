/*
 * Horizontally scrolling tab strip that inflates one tab view per title into an inner LinearLayout
 * and paints a rounded background drawable behind the selected tab as its indicator. setTitles
 * rebuilds the tabs and then waits for the next global layout to select tab 0, because tab bounds
 * are only known after layout. Clicks go through onClick to selectTab, which records the index,
 * scrolls the strip, notifies the listener and calls animateIndicator. The animator moves
 * indicatorLeft and indicatorRight, and onDraw paints the drawable between them. Tabs start hidden
 * and are shown through setTabVisible.
 */
package com.elretec.Valencia.inbox.overview.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

public class ValenciaTabLayout extends HorizontalScrollView implements View.OnClickListener {
	private ArrayList<String> titles;
	private ValueAnimator indicatorAnimator;
	private LinearLayout tabContainer;
	private int selectedPosition;
	/**
	 * -1 means no tab has been shown yet, so animateIndicator jumps instead of animating;
	 * otherwise it holds the tab the next animation starts from.
	 */
	private int lastSelectedPosition = -1;
	/**
	 * Indicator edges in the tab container's coordinates, which onDraw uses as the drawable's
	 * horizontal bounds.
	 */
	private int indicatorLeft = 0;
	private int indicatorRight = 0;
	/**
	 * Copy of titles.size() set in populateTabs; zero makes scrollToTab and onDraw return early.
	 */
	private int tabCount;
	private OnTabSelectedListener tabSelectedListener;
	private Drawable backgroundDrawable;
	private final int tabOffset = 52;
	/**
	 * Last x requested by scrollToTab, kept so an unchanged target skips scrollTo.
	 */
	private int scrollPosition = 0;


	public ValenciaTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void animateIndicator() {

		if (lastSelectedPosition < 0) {
			// this is the first selection so don't animate, just jump to the selected position
			lastSelectedPosition = selectedPosition;
			updateIndicator();
			return;
		}

		// Bounds come from the laid-out children, so this needs a completed layout pass.
		final int selectedLeft = tabContainer.getChildAt(selectedPosition).getLeft();
		final int selectedRight = tabContainer.getChildAt(selectedPosition).getRight();
		final int lastLeft = tabContainer.getChildAt(lastSelectedPosition).getLeft();
		final int lastRight = tabContainer.getChildAt(lastSelectedPosition).getRight();

		// Listeners are removed before cancel because cancel fires onAnimationEnd, which would
		// otherwise overwrite lastSelectedPosition; the new animation then starts from the last
		// finished tab, not from where the cancelled one stopped.
		if (indicatorAnimator != null) {
			indicatorAnimator.removeAllListeners();
			indicatorAnimator.cancel();
		}

		indicatorAnimator = new ValueAnimator();
		Interpolator interpolator = new OvershootInterpolator();
		indicatorAnimator.setInterpolator(interpolator);
		indicatorAnimator.setDuration(500);
		indicatorAnimator.setFloatValues(0f, 1f);

		indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				// getAnimatedFraction is the interpolated fraction, which the overshoot
				// interpolator carries past 1 near the end, so the indicator briefly passes the
				// new tab before settling.
				float t = animator.getAnimatedFraction();
				setIndicatorBounds(
						interpolate(lastLeft, selectedLeft, t),
						interpolate(lastRight, selectedRight, t));
			}
		});

		indicatorAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animator) {
				// Only an animation that runs to its end marks the new tab as the start point for
				// the next one.
				lastSelectedPosition = selectedPosition;
			}
		});

		indicatorAnimator.start();
	}

	private void initView() {
		// Fill viewport stretches the container to the visible width when the tabs are narrower;
		// willNotDraw false makes sure onDraw runs to paint the indicator.
		setFillViewport(true);
		setWillNotDraw(false);

		tabContainer = new LinearLayout(getContext());
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		tabContainer.setLayoutParams(params);

		// This 15 px inset matches the vertical inset of the drawable in onDraw.
		tabContainer.setPadding(15, 15, 15, 15);

		addView(tabContainer);

		backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.addons_ronuded_gradient_shape);
	}

	/**
	 * Linear step from a to b, rounded: a=10, b=110, v=0.5 gives 10 + round(50) = 60; v above 1
	 * lands past b.
	 */
	static int interpolate(int a, int b, float v) {
		return a + Math.round(v * (b - a));
	}

	private void populateTabs() {

		tabContainer.removeAllViews();

		tabCount = titles.size();

		for (int i = 0; i < titles.size(); i++) {

			View v = LayoutInflater.from(getContext()).inflate(R.layout.inbox_custom_tabs_layout, null);
			v.setFocusable(true);
			TextView titleTxt = (TextView) v.findViewById(R.id.inbox_custom_tab_title);
			titleTxt.setText(titles.get(i));
			// The view id equals its index, which selectTab relies on to match a clicked view to
			// its position.
			v.setId(i);
			v.setOnClickListener(this);

			// Every tab starts GONE and takes no width until setTabVisible shows it.
			v.setVisibility(GONE);
			tabContainer.addView(v, i);
		}


		// One-shot listener: it removes itself, then selects tab 0 once the new tabs have bounds.
		// Resetting lastSelectedPosition to -1 makes that first selection jump into place.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeOnGlobalLayoutListener(this);

				lastSelectedPosition = -1;
				selectedPosition = 0;
				selectTab(tabContainer.getChildAt(selectedPosition));

				animateIndicator();

			}
		});

	}

	private void selectTab(View view) {

		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			// Every other child gets onTabUnselected on each selection, not only the previously
			// selected one.
			if (view.getId() == tabContainer.getChildAt(i).getId()) {
				selectedPosition = i;
				scrollToTab(i, -80);
				animateIndicator();

				if (tabSelectedListener != null) {
					tabSelectedListener.onTabSelected(view, selectedPosition);
				}
			} else {
				if (tabSelectedListener != null) {
					tabSelectedListener.onTabUnselected(tabContainer.getChildAt(i));
				}
			}
		}
	}

	private void scrollToTab(int tabPosition, int positionOffset) {
		final int tabCount = this.tabCount;
		if (tabCount == 0) {
			// No tabs, just return
			return;
		}

		int x;
		x = tabContainer.getChildAt(tabPosition).getLeft() + positionOffset;

		// For tab 2 with left 400 and offset -80, x = 400 - 80 - 52 = 268; for tab 0 with the same
		// offset no 52 is subtracted, giving left - 80. HorizontalScrollView.scrollTo clamps x to
		// the scrollable range, so negative values scroll to the start.
		if (tabPosition > 0 || positionOffset > 0) {
			// Keep the tab offset unless this is the first tab without a positive offset
			x -= tabOffset;
		}

		if (x != scrollPosition) {
			scrollPosition = x;
			scrollTo(x, 0);
		}
	}

	private void setIndicatorBounds(int left, int right) {
		if (left != indicatorLeft || right != indicatorRight) {
			// If the indicator's left/right has changed, invalidate
			indicatorLeft = left;
			indicatorRight = right;
			// The redraw is posted for the next animation frame, so several updates within one
			// frame lead to a single draw.
			ViewCompat.postInvalidateOnAnimation(ValenciaTabLayout.this);
		}
	}

	private void updateIndicator() {
		final View selectedTitle = tabContainer.getChildAt(selectedPosition);
		setIndicatorBounds(selectedTitle.getLeft(), selectedTitle.getRight());
	}


	public int getSelectedPosition() {
		return selectedPosition;
	}


	public ArrayList<String> getTitles() {
		return titles;
	}


	public void setTabVisible(String title, boolean visible) {
		if (titles != null && titles.contains(title)) {
			// indexOf finds the first matching title, so with duplicate titles only the first tab
			// is toggled; an unknown title or a null list does nothing.
			tabContainer.getChildAt(titles.indexOf(title)).setVisibility(visible ? VISIBLE : GONE);
		}
	}


	@Override
	public void onClick(View v) {
		// A click on the already selected tab is ignored, so the listener is not notified again.
		if (v.getId() != tabContainer.getChildAt(selectedPosition).getId()) {

			selectTab(v);
		}
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isInEditMode() || tabCount == 0) {
			return;
		}

		final int height = tabContainer.getHeight();

		// Vertical bounds are inset 15 px to match the container padding; onDraw runs before
		// children are drawn, so the drawable sits behind the tab views.
		backgroundDrawable.setBounds(indicatorLeft, 15, indicatorRight, height - 15);//position of the background

		backgroundDrawable.draw(canvas);
	}


	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		tabSelectedListener = listener;
	}


	public void setSelectedPosition(int selectedPosition) {
		// Only stores the index: no scroll, indicator move or listener call follows, and the
		// layout callback after setTitles resets it to 0.
		this.selectedPosition = selectedPosition;
	}


	public void setTitles(ArrayList<String> titles) {
		this.titles = titles;
		// Replaces all tabs; the selection goes back to tab 0 after the next layout.
		populateTabs();
	}

	public interface OnTabSelectedListener {
		void onTabSelected(View tab, int position);

		void onTabUnselected(View tab);
	}
}
