/*
 * Combines a button, a status text and a progress bar into one view, and the help screen drives
 * its loading and availability state. The constructor inflates the child layout into this
 * FrameLayout and binds the children right away, so the other methods can use them. Taps on the
 * inner button go to the registered listener, with this wrapper as the source.
 */
package com.elretec.Valencia.faq.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

import androidx.core.content.ContextCompat;

public class HelpStatusButton extends FrameLayout {

    @Bind(R.id.help_status_button)
    Button button;

    @Bind(R.id.help_status_textview)
    TextView statusTextView;

    @Bind(R.id.helpu_status_progressbar)
    ProgressBar loadingProgressBar;

    private boolean loading;

    private String buttonText;
    private int status;

    private OnButtonClickListener clickListener;

    public HelpStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this view as the parent attaches the children directly to the
        // FrameLayout, and ButterKnife then finds them inside it.
        ButterKnife.bind(this, LayoutInflater
                .from(getContext())
                .inflate(R.layout.help_status_button_layout, this));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any listener is registered, taps are ignored.
                if (clickListener != null) {
                    clickListener.onClick(HelpStatusButton.this);
                }
            }
        });
    }

    /**
     * While loading, the button is disabled and dimmed, so it ignores taps until hideLoading
     * restores it.
     */
    public void showLoading() {
        loading = true;
        button.setEnabled(false);
        button.setAlpha(0.5f);

        loadingProgressBar.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loading = false;
        button.setAlpha(1f);
        button.setEnabled(true);

        loadingProgressBar.setVisibility(GONE);
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
        button.setText(text);
    }

    public void setOnButtonClickListener(OnButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * An unknown status returns before the colour is set. STATUS_AVAILABLE clears the text but
     * leaves its visibility as it was. STATUS_OFFLINE makes the text visible and shows the offline
     * string.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (this.status) {
            case STATUS_AVAILABLE:
                statusTextView.setText("");
                break;

            case STATUS_OFFLINE:
                statusTextView.setVisibility(VISIBLE);
                statusTextView.setText(R.string.help_chat_status_offline);
                break;

            default:
                return;
        }
        statusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_434141));
    }

    public static final int STATUS_AVAILABLE = 1;

    public static final int STATUS_OFFLINE = 2;

    public interface OnButtonClickListener {
        void onClick(View source);
    }
}
