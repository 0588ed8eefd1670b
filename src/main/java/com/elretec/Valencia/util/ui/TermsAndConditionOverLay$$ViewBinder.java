/*
 * Binds the dismiss button and the message text view of the terms overlay, and routes button
 * clicks to the overlay's onDismissButtonClick. The button lookup serves both the field and the
 * click wiring.
 */
package com.elretec.Valencia.util.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class TermsAndConditionOverLay$$ViewBinder<T extends TermsAndConditionOverLay> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One required lookup serves both the field and the click method, so its failure message
        // names both.
        View view = (View) finder.findRequiredView(source, R.id.terms_of_conditions_overlay_dismiss_btn, "field 'dismissButton' and method 'onDismissButtonClick'");
        target.dismissButton = finder.castView(view, R.id.terms_of_conditions_overlay_dismiss_btn, "field 'dismissButton'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a burst of taps does not call the handler repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {

                target.onDismissButtonClick();
            }
        });
        target.content = finder.castView((View) finder.findRequiredView(source, R.id.terms_of_conditions_overlay_msg, "field 'content'"), R.id.terms_of_conditions_overlay_msg, "field 'content'");
    }

    @Override
    public void unbind(T target) {

        // Clears the fields only; the click listener set in bind stays on the button.
        target.dismissButton = null;
        target.content = null;
    }
}
