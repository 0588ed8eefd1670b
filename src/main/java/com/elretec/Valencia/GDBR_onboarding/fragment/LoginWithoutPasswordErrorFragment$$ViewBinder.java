/*
 * Connects the two buttons of a LoginWithoutPasswordErrorFragment view to its handlers, Bu2 to
 * handleManualLogin and Bu1 to handleLoginWithoutPass, each through a DebouncingOnClickListener so
 * quick repeated taps trigger one call.
 */
package com.elretec.Valencia.GDBR_onboarding.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class LoginWithoutPasswordErrorFragment$$ViewBinder<T extends LoginWithoutPasswordErrorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent, so the fragment's layout
    // must contain both buttons.
    view = finder.findRequiredView(source, R.id.login_without_password_Bu2, "method 'handleManualLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleManualLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_without_password_Bu1, "method 'handleLoginWithoutPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleLoginWithoutPass();
      }
    });
  }

  /**
   * Nothing to release, since bind stores no views in the target's fields.
   */
  @Override
  public void unbind(T target) {
  }
}
