/*
 * Callback contract for a PtrFrameLayout's reset, refresh preparation, start and completion, and
 * for position changes with touch state and indicator.
 */
package app.ui.refresh;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import in.srain.cube.views.ptr.PtrFrameLayout;

public interface RefreshListener {
	void onReset(PtrFrameLayout frame);

	void onRefreshPrepare(PtrFrameLayout frame);

	void onRefreshBegin(PtrFrameLayout frame);

	void onRefreshComplete(PtrFrameLayout frame);

	void onPositionChanged(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
