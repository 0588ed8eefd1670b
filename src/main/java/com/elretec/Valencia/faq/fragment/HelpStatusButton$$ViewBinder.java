/*
 * Binds HelpStatusButton's button, status text and progress bar by id, and nulls them again in
 * unbind. Every id is required, so the layout that initView inflates must contain all three.
 * castView returns each view as the Button, TextView or ProgressBar type its field declares.
 */
package com.elretec.Valencia.faq.fragment;

import android.view.View;

import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

/**
 * Help fragments status button field view binding.
 */
public class HelpStatusButton$$ViewBinder<T extends HelpStatusButton> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.button = finder.castView((View) finder.findRequiredView(source, R.id.help_status_button, "field 'button'"), R.id.help_status_button, "field 'button'");
        target.statusTextView = finder.castView((View) finder.findRequiredView(source, R.id.help_status_textview, "field 'statusTextView'"), R.id.help_status_textview, "field 'statusTextView'");
        target.loadingProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.helpu_status_progressbar, "field 'loadingProgressBar'"), R.id.helpu_status_progressbar, "field 'loadingProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.button = null;
        target.statusTextView = null;
        target.loadingProgressBar = null;
    }
}
