/*
 * Binds the tutorial title into callYaTutorialText and routes its clicks to
 * handleCallYaTutorialClickButton, and routes clicks on the conversion button to
 * handleCallYaConversionClickButton. The conversion button is looked up only to attach its
 * listener and is never stored, which is why unbind clears just the one field.
 */
package com.elretec.Valencia.callyauser.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class CallYaUserFragment$$ViewBinder<T extends CallYaUserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.callya_user_tutorial_title, "field 'callYaTutorialText' and method 'handleCallYaTutorialClickButton'");
        target.callYaTutorialText = finder.<TextView>castView(view, R.id.callya_user_tutorial_title, "field 'callYaTutorialText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleCallYaTutorialClickButton();
            }
        });
        // The description names only the method because no field receives this view. A missing id
        // still fails here at bind time.
        view = finder.findRequiredView(source, R.id.callya_user_conversion_btn, "method 'handleCallYaConversionClickButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleCallYaConversionClickButton();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.callYaTutorialText = null;
    }
}
