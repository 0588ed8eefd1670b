/*
 * Wires the fragment's semiTransparentView field to the layout view: bind finds the view by id
 * (ButterKnife fails with the field name if it is missing), and unbind sets the field back to
 * null.
 */
package com.elretec.Valencia.history.main.ui;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class HistoryMainFragment$$ViewBinder<T extends HistoryMainFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mSemiTransparentView = ((View)finder.findRequiredView(source, R.id.semiTransparentView, "field 'mSemiTransparentView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.mSemiTransparentView = null;
  }
}
