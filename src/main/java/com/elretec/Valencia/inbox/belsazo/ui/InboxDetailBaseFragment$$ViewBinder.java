/*
 * Binds InboxDetailBaseFragment's fields to views found by id in the given source, and sends taps
 * on the CTA button to onCTAClicked; unbind sets the same fields to null again. bind has to run
 * after the fragment's layout is inflated and before any of these fields are used.
 */
package com.elretec.Valencia.inbox.belsazo.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

/**
 * Being generic over the fragment type, this one binder serves every subclass; the fields are
 * assigned directly, which their package or protected access allows.
 */
public class InboxDetailBaseFragment$$ViewBinder<T extends InboxDetailBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The CTA view is found once and serves both the field and the click listener; the description
    // names both, so a missing id reports the field and the method together.
    view = finder.findRequiredView(source, R.id.btn_cta, "field 'mCtaButton' and method 'onCTAClicked'");
    target.mCtaButton = finder.castView(view, R.id.btn_cta, "field 'mCtaButton'");
    // Debounced, so rapid repeated taps on the CTA reach onCTAClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tap goes to the fragment's onCTAClicked, which passes it to the presenter's
        // onPrimaryAction.
        target.onCTAClicked();
      }
    });
    // Every view is required; a layout missing any of these ids makes binding throw.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.backdrop, "field 'mBackdropImageView'");
    target.mBackdropImageView = finder.castView(view, R.id.backdrop, "field 'mBackdropImageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.tv_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTextView'");
    target.mDescTextView = finder.castView(view, R.id.tv_desc, "field 'mDescTextView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mDateTimeTextView'");
    target.mDateTimeTextView = finder.castView(view, R.id.tv_time, "field 'mDateTimeTextView'");
  }

  @Override
  public void unbind(final T target) {
    // After unbind, all bound views are null. Code that can run later, such as setCtaText, must
    // check for null.
    target.mCtaButton = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mBackdropImageView = null;
    target.mTitleTextView = null;
    target.mDescTextView = null;
    target.mDateTimeTextView = null;
  }
}
