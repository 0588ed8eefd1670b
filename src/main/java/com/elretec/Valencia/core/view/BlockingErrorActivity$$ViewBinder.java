/*
 * Generated ButterKnife binder for BlockingErrorActivity: bind looks up the title, message and
 * retry views by ID, failing if any is missing, casts them into the activity's package-private
 * fields and routes retry clicks to handleRetryButtonClicked; unbind clears the three fields.
 */
package com.elretec.Valencia.core.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class BlockingErrorActivity$$ViewBinder<T extends BlockingErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_error_title, "field 'errorTitleTxt'");
    target.errorTitleTxt = finder.castView(view, R.id.common_error_title, "field 'errorTitleTxt'");
    view = finder.findRequiredView(source, R.id.common_error_msg, "field 'errorMsgTxt'");
    target.errorMsgTxt = finder.castView(view, R.id.common_error_msg, "field 'errorMsgTxt'");
    view = finder.findRequiredView(source, R.id.common_error_retry_btn, "field 'retryBtn' and method 'handleRetryButtonClicked'");
    target.retryBtn = finder.castView(view, R.id.common_error_retry_btn, "field 'retryBtn'");
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not run handleRetryButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleRetryButtonClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.errorTitleTxt = null;
    target.errorMsgTxt = null;
    target.retryBtn = null;
  }
}
