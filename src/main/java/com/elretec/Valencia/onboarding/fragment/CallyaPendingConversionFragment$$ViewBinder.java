/*
 * Binds the pending-conversion text view into the fragment's field and routes clicks on the button
 * to handleTutorialButtonClick; unbind clears only the text field, since the button is not kept in
 * a field.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class CallyaPendingConversionFragment$$ViewBinder<T extends CallyaPendingConversionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.callya_pending_con_txt, "field 'pendingConversionTxt'");
        target.pendingConversionTxt = finder.castView(view, R.id.callya_pending_con_txt, "field 'pendingConversionTxt'");
        view = finder.findRequiredView(source, R.id.callya_pending_con_btn, "method 'handleTutorialButtonClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps run the handler once.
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
        target.pendingConversionTxt = null;
    }
}
