/*
 * Wires a TopUpVoucherCardView to its layout: bind finds the request image and the voucher code
 * field by id, stores them in the view's fields, and sends debounced clicks on the image to
 * handleVoucherRequestButton; unbind clears both fields.
 */
package com.elretec.Valencia.topup.overview;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydero.fontain.views.FontEditText;

import de.vodafone.callyaflex.R;

public class TopUpVoucherCardView$$ViewBinder<T extends TopUpVoucherCardView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the field and the click handler, so the description names both in
        // case the id is missing.
        View view =
                (View) finder.findRequiredView(source, R.id.top_up_voucher_request_imv,
                        "field 'voucherRequestImage' and method 'handleVoucherRequestButton'");
        target.voucherRequestImage = (ImageView) finder.castView(view,
                R.id.top_up_voucher_request_imv, "field 'voucherRequestImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleVoucherRequestButton();
            }
        });
        // The code field has no handler, so only the image gets a listener.
        target.voucherCodeEditText = (FontEditText) finder.castView((View) finder.findRequiredView(
                source, R.id.top_up_voucher_code_et, "field 'voucherCodeEditText'"),
                R.id.top_up_voucher_code_et, "field 'voucherCodeEditText'");
    }

    @Override
    public void unbind(T target) {
        target.voucherRequestImage = null;
        target.voucherCodeEditText = null;
    }
}
