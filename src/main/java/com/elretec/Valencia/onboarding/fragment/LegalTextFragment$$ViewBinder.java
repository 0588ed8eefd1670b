/*
 * Connects the fragment's two legal-text buttons to its handlers: the consent button calls
 * handleConsentButtonClick and the marketing permission button calls
 * handleMarketingPermissionButtonClick. unbind is empty because no view fields are bound.
 */
package com.elretec.Valencia.onboarding.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class LegalTextFragment$$ViewBinder<T extends LegalTextFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both buttons are required; a missing id fails binding with the quoted method
        // description. Each listener is debounced, so a quick double tap runs its handler once.
        view = finder.findRequiredView(source, R.id.legal_consent_btn, "method 'handleConsentButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0 ) {
                target.handleConsentButtonClick();
            }
        });
        view = finder.findRequiredView(source, R.id.legal_marketing_permission_btn, "method 'handleMarketingPermissionButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0 ) {
                target.handleMarketingPermissionButtonClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
