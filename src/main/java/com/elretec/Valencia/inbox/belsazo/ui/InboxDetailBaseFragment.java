/*
 * Base for inbox message detail screens. It binds the toolbar, collapsing app bar, backdrop,
 * title, description, date and call-to-action button, and fills them through the InboxDetailView
 * callbacks. On view creation it installs the toolbar as the action bar and hands the InboxMessage
 * from the "belsaZo" argument to the presenter. createPresenter returns null here, so a subclass
 * must supply the presenter. The imageUrl field, set by showImage, is shared with subclasses to
 * decide whether the app bar may expand.
 */
package com.elretec.Valencia.inbox.belsazo.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import app.base.ui.BaseActivity;
import app.base.ui.CommonBaseFragment;

import app.inbox.AbstractInboxDetailPresenter;

import app.inbox2.InboxMessage;

import ui.screen.InboxDetailView;

import analytics.Analytics;

import images.ImageLoader;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import util.StringUtils;

public abstract class InboxDetailBaseFragment extends CommonBaseFragment<AbstractInboxDetailPresenter> implements InboxDetailView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.backdrop)
    ImageView mBackdropImageView;
    @Bind(R.id.btn_cta)
    protected Button mCtaButton;

    @Bind(R.id.tv_title)
    TextView mTitleTextView;
    @Bind(R.id.tv_desc)
    TextView mDescTextView;
    @Bind(R.id.tv_time)
    TextView mDateTimeTextView;

    protected String imageUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_inbox_details;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an AppCompatActivity; the toolbar is installed as the action bar before
        // the up arrow is enabled on it.
        Analytics.trackTimedEvent("inbox:messagedetails");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Needed so that onOptionsItemSelected receives the up arrow press.
        setHasOptionsMenu(true);
        // Passes true to setDialogShowing only when the host is a BaseActivity; other hosts are
        // left unchanged.
        setNavigationEnabled(true);
        // Without an "belsaZo" argument no message is bound and the views keep their layout
        // defaults.
        if (getArguments() != null && getArguments().getSerializable("belsaZo") != null) {
            final InboxMessage inboxMessage = (InboxMessage) getArguments().getSerializable("belsaZo");
            getPresenter().bindMessage(inboxMessage);
        }

    }

    @Override
    public AbstractInboxDetailPresenter createPresenter() {
        return null;
    }

    @Override
    public void showCtaButton() {
        mCtaButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideCtaButton() {
        mCtaButton.setVisibility(View.GONE);
    }

    /**
     * Unlike the checked cast in setNavigationEnabled, this cast assumes an AppbarCommonActivity
     * host and throws otherwise.
     */
    @Override
    public void showScreenTitle(final int messageResId) {
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(messageResId));
    }

    @Override
    public void showDescription(final String messageUrl) {
        // Null or empty input keeps the text already in the view, and showTitle and showDate
        // follow the same rule.
        if (!StringUtils.isNullOrEmpty(messageUrl)) {
            mDescTextView.setText(messageUrl);
        }
    }

    /**
     * Collapses the app bar to zero height and hides it. InboxDetailFragment.showAppBar restores
     * it.
     */
    @Override
    public void hideAppBar() {
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.inbox_overview_screen_title));
        {
            // The screen title switches to the inbox overview title. Both height and visibility
            // are changed, so restoring the bar must undo both.
            ViewGroup.LayoutParams params = mAppBarLayout.getLayoutParams();
            params.height = 0;
            mAppBarLayout.setLayoutParams(params);
            mAppBarLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showImage(final String imageUrl) {
        // Only a non-empty URL overwrites imageUrl, so an empty call keeps both the earlier image
        // and the value that showAppBar checks.
        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            this.imageUrl = imageUrl;
            ImageLoader.with(getContext())
                    .load(imageUrl)
                    .into(mBackdropImageView);
        }
    }

    protected void setNavigationEnabled(boolean required) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setDialogShowing(required);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The up arrow finishes the whole activity instead of going back within it.
        if (id == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTitle(String detailsUrl) {

        if (!StringUtils.isNullOrEmpty(detailsUrl)) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(detailsUrl);
        }


    }

    @Override
    public void setToolbarTitle(final String noticeUrl) {
        // Unlike the other setters, empty input clears the collapsing title to "".
        if (!StringUtils.isNullOrEmpty(noticeUrl)) {
            mCollapsingToolbarLayout.setTitle(noticeUrl);
        } else {
            mCollapsingToolbarLayout.setTitle("");
        }
    }

    @Override
    public void showDate(String titleUrl) {
        if (!StringUtils.isNullOrEmpty(titleUrl)) {
            mDateTimeTextView.setText(titleUrl);
        }
    }


    /**
     * Butter Knife wires this to btn_cta clicks; what the button does is left to the presenter.
     */
    @OnClick(R.id.btn_cta)
    public void onCTAClicked() {
        getPresenter().onPrimaryAction();
    }
}
