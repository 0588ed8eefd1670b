/*
 * Inline error panel that inflates its own layout holding a message and a retry button, and
 * forwards retry taps to one registered listener. Only the constructor used for XML inflation is
 * defined, so the view is meant to be declared in layouts.
 */
package com.elretec.Valencia.core.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.vodafone.callyaflex.R;

public class CommonInLineErrorView extends RelativeLayout {
    private TextView messageView;
    private Button retryButton;
    private RetryListener retryListener;

    public CommonInLineErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With this view as root, the layout's children are attached into this RelativeLayout.
        View view = inflate(getContext(), R.layout.common_inline_error_view_layout, this);

        messageView = (TextView) view.findViewById(R.id.common_error_msg);

        retryButton = (Button) view.findViewById(R.id.common_error_retry_btn);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set, or after it is set to null, do nothing.
                if (retryListener != null) {
                    retryListener.onRetryClick();
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; null turns retry taps off.
     */
    public void setOnRetryClickListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setText(int resId) {
        this.messageView.setText(resId);
    }

    public void setText(String text) {
        this.messageView.setText(text);
    }

    public void setRetryButtonEnabled(boolean status) {
        this.retryButton.setEnabled(status);
    }


    public interface RetryListener {
        public void onRetryClick();
    }
}
