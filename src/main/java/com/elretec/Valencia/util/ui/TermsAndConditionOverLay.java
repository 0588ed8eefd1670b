/*
 * A dialog that shows a scrollable message with a single dismiss button, created only through the
 * nested Builder. The Builder gathers the context, message, button text and an optional accept
 * listener. The dialog keeps the Builder and reads it in onCreate, which inflates the layout,
 * binds the views with ButterKnife and fills in the text. A button click notifies the listener and
 * then dismisses the dialog.
 */
package com.elretec.Valencia.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.vodafone.callyaflex.R;

public class TermsAndConditionOverLay extends Dialog {

    @Bind(R.id.terms_of_conditions_overlay_dismiss_btn)
    Button dismissButton;

    @Bind(R.id.terms_of_conditions_overlay_msg)
    TextView content;

    /**
     * The same Builder object is read later in onCreate, so its values are taken when the dialog
     * is first created, not at build time.
     */
    private final Builder builder;

    private TermsAndConditionOverLay(final Builder builder) {

        super(builder.context, R.style.BaseDialogStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_terms_and_condition_overlay);
        ButterKnife.bind(this);
        content.setText(builder.message);
        // ScrollingMovementMethod lets a long message scroll inside the TextView itself.
        content.setMovementMethod(new ScrollingMovementMethod());
        dismissButton.setText(builder.buttonText);
    }

    @OnClick(R.id.terms_of_conditions_overlay_dismiss_btn)
    void onDismissButtonClick() {

        // The listener is optional; the dialog is dismissed whether or not one is set.
        if (builder.listener != null)
            builder.listener.onAccept(this);

        this.dismiss();
    }

    public static class Builder {

        OnAcceptListener listener;
        Context context;
        String message;
        String buttonText;

        public Builder(Context context) {

            this.context = context;
        }

        /**
         * Each call wraps this Builder in a new dialog; the Builder's style and layout are fixed
         * by the private constructor.
         */
        public Dialog build() {

            return new TermsAndConditionOverLay(this);
        }

        public Builder setMessage(String message) {

            this.message = message;
            return this;
        }

        public Builder setButtonText(String buttonText) {

            this.buttonText = buttonText;
            return this;
        }

        public Builder setListener(OnAcceptListener listener) {

            this.listener = listener;
            return this;
        }
    }

    public interface OnAcceptListener {

        void onAccept(Dialog dialog);
    }
}
