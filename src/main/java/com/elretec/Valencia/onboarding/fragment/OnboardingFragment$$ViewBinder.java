/*
 * Connects the onboarding fragment's views to its fields and its network button to
 * handleNetworkButtonClicked. bind looks up each view by id in the source, fails if a required
 * view is missing, and casts the view into the target's field. unbind then clears the same five
 * fields.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class OnboardingFragment$$ViewBinder<T extends com.elretec.Valencia.onboarding.fragment.OnboardingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_onboarding_dummy_txt, "field 'dummyTv'");
    target.dummyTv = finder.castView(view, R.id.fragment_onboarding_dummy_txt, "field 'dummyTv'");
    view = finder.findRequiredView(source, R.id.network_check_layout, "field 'networkLayout'");
    // networkLayout is declared as a plain View, so the found view is assigned directly without a
    // cast.
    target.networkLayout = view;
    view = finder.findRequiredView(source, R.id.network_check_btn, "field 'callSubscribtion' and method 'handleNetworkButtonClicked'");
    target.callSubscribtion = finder.castView(view, R.id.network_check_btn, "field 'callSubscribtion'");
    // The debouncing listener filters out rapid repeated taps, so one burst of clicks reaches
    // handleNetworkButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.handleNetworkButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.network_check_3g_txt, "field 'networkLayoutTitle'");
    target.networkLayoutTitle = finder.castView(view, R.id.network_check_3g_txt, "field 'networkLayoutTitle'");
    view = finder.findRequiredView(source, R.id.network_check_sub_txt, "field 'networkLayoutSubTitle'");
    target.networkLayoutSubTitle = finder.castView(view, R.id.network_check_sub_txt, "field 'networkLayoutSubTitle'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.dummyTv = null;
    target.networkLayout = null;
    target.callSubscribtion = null;
    target.networkLayoutTitle = null;
    target.networkLayoutSubTitle = null;
  }
}
