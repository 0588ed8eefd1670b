/*
 * Binds the error screen's call button and three text views onto BankRegistrationErrorFragment,
 * and routes the button's click to handleCall through a debouncing listener. unbind clears all
 * four references.
 */
package com.elretec.Valencia.topup.registration.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class BankRegistrationErrorFragment$$ViewBinder<T extends BankRegistrationErrorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup feeds both the callButton field and the click handler; a missing id or a wrong
    // view type throws during bind.
    view = finder.findRequiredView(source, R.id.topup_komfort_hotline_btn, "field 'callButton' and method 'handleCall'");
    target.callButton = finder.castView(view, R.id.topup_komfort_hotline_btn, "field 'callButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleCall();
      }
    });
    view = finder.findRequiredView(source, R.id.top_up_notice_error_tv, "field 'noticeText'");
    target.noticeText = finder.castView(view, R.id.top_up_notice_error_tv, "field 'noticeText'");
    view = finder.findRequiredView(source, R.id.top_up_title_error_tv, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.top_up_title_error_tv, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.top_up_subtitle_error_tv, "field 'subtitleText'");
    target.subtitleText = finder.castView(view, R.id.top_up_subtitle_error_tv, "field 'subtitleText'");
  }

  /**
   * After unbind, any access to these views from the fragment gets null.
   */
  @Override public void unbind(T target) {
    target.callButton = null;
    target.noticeText = null;
    target.titleText = null;
    target.subtitleText = null;
  }
}
