/*
 * A card that takes a voucher code and passes it to a registered VoucherCodeListener. A text
 * watcher keeps the request image enabled and highlighted only while the code has an accepted
 * length; tapping the image hides the keyboard, moves focus away from the field, and reports the
 * entered text.
 */
package com.elretec.Valencia.topup.overview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydero.fontain.views.FontEditText;

import de.vodafone.callyaflex.R;

import util.PhoneUtils;

public class TopUpVoucherCardView extends FrameLayout {

    @Bind(R.id.top_up_voucher_code_et)
    FontEditText voucherCodeEditText;

    @Bind(R.id.top_up_voucher_request_imv)
    ImageView voucherRequestImage;

    /**
     * Null until setVoucherCodeListener is called; while it is null, requested codes are dropped.
     */
    private VoucherCodeListener voucherCodeListener;

    /**
     * Kept so the click handler can move focus to the card's inflated content.
     */
    private View rootView;

    public TopUpVoucherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupVoucherInput();
    }

    private void setupVoucherInput() {
        rootView = View.inflate(getContext(), R.layout.top_up_voucher_view, this);
        ButterKnife.bind(this, rootView);

        // Only afterTextChanged acts; it re-evaluates the length after every edit.
        voucherCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable amount) {
                // the request button is only enabled for codes of 14 to 17 characters
                if (amount.toString().length() <= 17 && amount.toString().length() >= 14) {
                    // For example, a 16-character code enables the image and shows the enabled
                    // icon, while 13 or 18 characters fall to the else branch and dim it.
                    voucherRequestImage.setEnabled(true);
                    voucherRequestImage.setImageResource(R.drawable.ic_topup_voucher_done_enabled);
                } else {
                    voucherRequestImage.setEnabled(false);
                    voucherRequestImage.setImageResource(R.drawable.ic_topup_voucher_done_dimmed);
                }
            }
        });
    }

    @OnClick(R.id.top_up_voucher_request_imv)
    void handleVoucherRequestButton() {
        // This handler only checks that the text is not empty; the length range is enforced by
        // enabling and disabling the image.
        if (!voucherCodeEditText.getText().toString().isEmpty()) {
            PhoneUtils.hideKeyboard(getContext(), voucherCodeEditText);
            // Requesting focus on the root takes focus off the edit text once the keyboard has
            // been hidden.
            rootView.requestFocus();
            if (voucherCodeListener != null) {
                voucherCodeListener.onVoucherCodeEntered(voucherCodeEditText.getText().toString());
            }
        }
    }

    /**
     * A later call replaces the previous listener, and passing null stops codes from being
     * reported.
     */
    public void setVoucherCodeListener(VoucherCodeListener listener) {
        this.voucherCodeListener = listener;
    }

    public interface VoucherCodeListener {

        void onVoucherCodeEntered(String voucherCode);

    }
}
