/*
 * Binds the subtitle text view that carries the link into the fragment's field and sends debounced
 * clicks on the button to handleTutorialButtonClick; unbind clears the text view field only.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class MeinVodafoneFragment$$ViewBinder<T extends MeinVodafoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mein_vodafone_sim_subtitle_app_txt, "field 'subtitleLinkTxt'");
        target.subtitleLinkTxt = finder.castView(view, R.id.mein_vodafone_sim_subtitle_app_txt, "field 'subtitleLinkTxt'");
        // Like the field above, the button is required; a layout without it fails binding with the
        // quoted method description.
        view = finder.findRequiredView(source, R.id.mein_vodafone_sim_btn, "method 'handleTutorialButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0 ) {
                target.handleTutorialButtonClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.subtitleLinkTxt = null;
    }
}
