/*
 * Connects ChangeLanguageFragment's views for ButterKnife. bind looks up each required view in the
 * source by id and casts it into the matching fragment field. It also hooks click listeners that
 * route to handleClick. The three click targets are the German row, the English row and the
 * change-language button, and handleClick tells them apart by view id. bind must run before the
 * fragment reads any bound field, and unbind sets those fields back to null.
 */
package com.elretec.Valencia.applanguage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class ChangeLanguageFragment$$ViewBinder<T extends ChangeLanguageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from the source, using the description string in
   * its message. Every id looked up here must therefore exist in the fragment's layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deutsch_language_img, "field 'deutschLanguageImg'");
    target.deutschLanguageImg = finder.castView(view, R.id.deutsch_language_img, "field 'deutschLanguageImg'");
    view = finder.findRequiredView(source, R.id.english_language_img, "field 'englishLanguageImg'");
    target.englishLanguageImg = finder.castView(view, R.id.english_language_img, "field 'englishLanguageImg'");
    view = finder.findRequiredView(source, R.id.deutsch_layout, "field 'deutschLayout' and method 'handleClick'");
    target.deutschLayout = finder.castView(view, R.id.deutsch_layout, "field 'deutschLayout'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap
    // on the row reaches handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.english_layout, "field 'englishLayout' and method 'handleClick'");
    target.englishLayout = finder.castView(view, R.id.english_layout, "field 'englishLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deutsch_language_tv, "field 'deutsch_language_tv'");
    target.deutsch_language_tv = finder.castView(view, R.id.deutsch_language_tv, "field 'deutsch_language_tv'");
    view = finder.findRequiredView(source, R.id.english_language_tv, "field 'english_language_tv'");
    target.english_language_tv = finder.castView(view, R.id.english_language_tv, "field 'english_language_tv'");
    // This button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.change_language_button, "method 'handleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no view references. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.deutschLanguageImg = null;
    target.englishLanguageImg = null;
    target.deutschLayout = null;
    target.englishLayout = null;
    target.deutsch_language_tv = null;
    target.english_language_tv = null;
  }
}
