/*
 * Concrete inbox detail screen backed by BaseInboxDetailPresenter. It ties the app bar to the
 * screen state: loading and error collapse it, and content expands it again only when a backdrop
 * image URL is known.
 */
package com.elretec.Valencia.inbox.belsazo.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import app.inbox.AbstractInboxDetailPresenter;
import app.inbox.BaseInboxDetailPresenter;

import util.StringUtils;

public class InboxDetailFragment extends InboxDetailBaseFragment {

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inbox_details;
    }

    @Override
    public void enableCtaButton() {
    }

    @Override
    public AbstractInboxDetailPresenter createPresenter() {
        return new BaseInboxDetailPresenter();
    }

    /**
     * Expands only when a backdrop image URL was stored by showImage. Otherwise the bar stays
     * collapsed as hideAppBar left it.
     */
    public void showAppBar() {
        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            ((AppbarCommonActivity) getActivity()).hideToolbar();
            ViewGroup.LayoutParams params = mAppBarLayout.getLayoutParams();
            // Restores the height that hideAppBar set to 0.
            params.height = (int) getResources().getDimension(R.dimen.detail_backdrop_height);
            mAppBarLayout.setLayoutParams(params);
            mAppBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCtaText(String messageHeaderUrl) {
        if (!StringUtils.isNullOrEmpty(messageHeaderUrl)) {
            // Empty text keeps the earlier label, and the null check skips the update when the
            // button is not bound.
            if (mCtaButton != null) {
                mCtaButton.setText(messageHeaderUrl);
            }
        }
    }

    @Override
    public void showLoading() {
        // The bar is collapsed before the base loading state is shown. showError does the same,
        // and showContent reverses it through showAppBar.
        hideAppBar();
        super.showLoading();
    }

    @Override
    public void showContent() {
        showAppBar();
        super.showContent();
    }

    @Override
    public void showError(final String s) {
        hideAppBar();
        super.showError(s);
    }
}
