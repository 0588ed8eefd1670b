/*
 * Connects a TopupDirectKomfortFragment to its inflated views. bind finds the radio group and the
 * confirm button by id, casts each one into the fragment's field, and sends debounced clicks on
 * the button to handleButtonClick; unbind clears both fields again.
 */
package com.elretec.Valencia.topup.directkomfort.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydero.fontain.views.FontButton;
import com.elretec.Valencia.topup.transfer.ui.ValenciaRadioGroup;

import de.vodafone.callyaflex.R;

public class TopupDirectKomfortFragment$$ViewBinder<T extends TopupDirectKomfortFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.radioGroup =
                (ValenciaRadioGroup) finder.castView((View) finder.findRequiredView(
                        source, R.id.direct_komfort_rg, "field 'radioGroup'"), R.id.direct_komfort_rg,
                        "field 'radioGroup'");
        // A single lookup feeds both the field and the click handler, so its description names
        // both uses; findRequiredView reports that text when the id is absent.
        View view = (View) finder.findRequiredView(source, R.id.direct_komfort_btn,
                "field 'confirmButton' and method 'handleButtonClick'");
        target.confirmButton = (FontButton) finder.castView(view, R.id.direct_komfort_btn,
                "field 'confirmButton'");
        // The debouncing listener sends handleButtonClick through doClick instead of onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleButtonClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Once the fields are null, bind has to run again before the fragment touches either view.
        target.radioGroup = null;
        target.confirmButton = null;
    }
}
