package app.ui.refresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Decides whether a PtrFrameLayout may refresh its content.
 */
public interface RefreshChecker {
    /**
     * Interface methods are implicitly public, so these modifiers change nothing.
     */
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View passInView);

    public void onReset(PtrFrameLayout frame);

}
