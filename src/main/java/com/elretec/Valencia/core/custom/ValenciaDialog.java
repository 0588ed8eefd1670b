/*
 * Custom dialog configured through its Builder: the builder collects texts, callbacks, icon and
 * flags, and create passes it to the private constructor, which keeps it as params. Nothing is
 * applied until onCreate, which sets the layout, binds the views and runs setupViews to show or
 * hide each part according to params. An empty title, message or button text hides that element.
 * Password mode shows a masked field and enables the positive button only while it holds text. A
 * message flagged as HTML can turn one braced section into a clickable link that runs the finish
 * action.
 */
package com.elretec.Valencia.core.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

import util.Logger;
import util.StringUtils;

public class ValenciaDialog extends Dialog {
    /**
     * The builder is kept by reference, so changes made to it after create but before the first
     * show are still applied in onCreate.
     */
    private final Builder params;

    @Bind(R.id.dialog_img)
    ImageView iconImg;

    @Bind(R.id.dialog_title)
    TextView titleTxt;

    @Bind(R.id.dialog_msg)
    TextView msgTxt;

    @Bind(R.id.dialog_password_et)
    ZanyEditText dialogPasswordEt;

    @Bind(R.id.dialog_btn_positive)
    Button positiveBtn;

    @Bind(R.id.dialog_btn_negative)
    Button negativeBtn;

    @Bind(R.id.dialog_btn_neutral)
    Button neutralBtn;

    private ValenciaDialog(Builder builder) {
        super(builder.context, R.style.BaseDialogStyle);
        params = builder;
    }

    private void setCancelCallbackListener(CancelCallback cancelCallback) {
        // When the dialog is not cancelable no key listener is installed, and setCancelable(false)
        // in setupViews already blocks the back key.
        if (!params.cancelable) return;
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only key-up runs the callback or dismiss, so it runs once; the event is still left
                // to the default dialog handling, which cancels the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (cancelCallback != null) {
                        // The callback receives this dialog; when no callback is given the dialog
                        // dismisses itself instead.
                        cancelCallback.onCancel(ValenciaDialog.this);
                    } else {
                        dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shows the button with the given text and click callback, or hides it when the text is empty.
     *
     * @param buttonText     Text of the button
     * @param button         Element button of the dialog
     * @param buttonCallback Callback when click happens
     */
    private void configureButton(String buttonText,
                                 final Button button,
                                 final ButtonCallback buttonCallback) {
        // TextUtils.isEmpty treats null and "" alike, so a button never set on the builder stays
        // hidden.
        if (TextUtils.isEmpty(buttonText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(buttonText);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dismiss comes before the callback, so the callback runs on a dialog that
                    // is already dismissed.
                    if (params.dismissOnPress) {
                        dismiss();
                    }

                    if (buttonCallback != null) {
                        buttonCallback.onClick(ValenciaDialog.this);
                    }
                }
            });
        }
    }

    private void setupPasswordField() {
        if (params.passwordMode) {
            dialogPasswordEt.setVisibility(View.VISIBLE);
            //Disabled on first load
            positiveBtn.setEnabled(false);

            // Closes the soft keyboard as soon as the password field loses focus.
            dialogPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        hideKeyboard(v);
                    }
                }
            });

            dialogPasswordEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit: typing "a" enables the positive button, and deleting it
                    // disables it again.
                    positiveBtn.setEnabled(!StringUtils.isEmpty(dialogPasswordEt.getText().toString()));
                    Logger.debug("last text", String.valueOf(dialogPasswordEt.getText().length()));

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    private void setPositiveButtonColor(int positiveColor) {
        // 0 is the field's default and means no colour was given, so the background from the
        // layout is kept.
        if (positiveColor != 0) {
            positiveBtn.setBackgroundColor(positiveColor);
        }
    }

    private SpannableStringBuilder buildStyledMessage(final Spanned sequence) {
        final String originalContext = sequence.toString();
        // True only for a '{' followed later by a '}'; for "a}b{c" it is false and the text is
        // left as it is.
        boolean containsPartialMessageBracket = originalContext.contains("{")
                && originalContext.indexOf("}", originalContext.indexOf("{")) != -1;

        if (containsPartialMessageBracket) {
            // The indices refer to the text after HTML rendering, not to the raw markup. Only the
            // first '{' and the first '}' after it are used.
            int startIndex = sequence.toString().indexOf("{");
            // One less than the '}' position, because deleting '{' first moves '}' left by one.
            // Example: "Tap {here} now" has '{' at 4 and '}' at 9, so startIndex = 4 and endIndex
            // = 8; after both deletes the text is "Tap here now" and indices 4 to 8 enclose
            // "here".
            int endIndex = sequence.toString().indexOf("}", startIndex) - 1;
            // Wrapping the Spanned keeps the spans produced by the HTML rendering.
            SpannableString spannableString = new SpannableString(sequence);
            SpannableStringBuilder ss = new SpannableStringBuilder(spannableString);
            ss.delete(startIndex, startIndex + 1);
            ss.delete(endIndex, endIndex + 1);
            StringUtils.applyClickableSpan(ss, startIndex, endIndex, params.finishAction);
            return ss;
        } else {
            return new SpannableStringBuilder(sequence);
        }
    }

    private void setHtmlTitle(final String title, TextView titleTxt) {
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(Html.fromHtml(title), TextView.BufferType.SPANNABLE);
        }
    }

    private void setHtmlMessage(String msg, final TextView msgTxt, final boolean isHtmlMessage) {
        if (TextUtils.isEmpty(msg)) {
            msgTxt.setVisibility(View.GONE);
        } else {
            msgTxt.setVisibility(View.VISIBLE);
            Spanned sequence = Html.fromHtml(msg);

            // Only with the HTML flag are braces turned into a link; otherwise tags are still
            // rendered but braces stay in the text.
            if (isHtmlMessage) {
                msgTxt.setText(buildStyledMessage(sequence), TextView.BufferType.SPANNABLE);
                // A transparent highlight keeps a tapped link from leaving a coloured selection
                // behind.
                msgTxt.setHighlightColor(Color.TRANSPARENT);
                // Replaces the scrolling movement set in setupViews; LinkMovementMethod extends
                // ScrollingMovementMethod, so the message can still scroll.
                msgTxt.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                msgTxt.setText(sequence, TextView.BufferType.SPANNABLE);
            }
        }
    }

    private void setupViews() {
        // Must run first, because every step below uses the bound view fields.
        ButterKnife.bind(this);

        // -1 is the builder's default for no icon; in that case the icon's visibility is left as
        // the layout sets it.
        if (params.iconRes != -1) {
            iconImg.setVisibility(View.VISIBLE);
            iconImg.setImageResource(params.iconRes);
        }

        msgTxt.setMovementMethod(new ScrollingMovementMethod());
        // The single cancelable flag governs both touches outside the dialog and the back key.
        setCanceledOnTouchOutside(params.cancelable);
        setCancelable(params.cancelable);

        setHtmlTitle(params.title, titleTxt);
        setHtmlMessage(params.message, msgTxt, params.htmlMessage);

        configureButton(params.positiveText, positiveBtn, params.positiveCallback);
        // Applied after configureButton so the colour is set on the configured positive button; a
        // value of 0 keeps the layout colour.
        setPositiveButtonColor(params.positiveColor);

        configureButton(params.neutralText, neutralBtn, params.neutralCallback);
        configureButton(params.negativeText, negativeBtn, params.negativeCallback);

        setCancelCallbackListener(params.cancelCallback);
        // Runs after the positive button is configured, so in password mode the button starts
        // disabled even though it has text.
        setupPasswordField();
    }

    public void hideKeyboard(View view) {
        // Uses the context given to the builder to look up the input method service.
        InputMethodManager inputMethodManager = (InputMethodManager) params.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valencia_dialog_layout);
        setupViews();
    }

    public static interface ButtonCallback {
        public void onClick(Dialog dialog);
    }

    public static interface CancelCallback {
        public void onCancel(Dialog dialog);
    }

    public static class Builder {
        Context context;
        /**
         * -1 means no icon is shown.
         */
        int iconRes = -1;
        boolean cancelable = true;
        boolean passwordMode = false;
        boolean dismissOnPress = true;
        boolean htmlMessage = false;
        String title;
        String message;
        String positiveText;
        String negativeText;
        String neutralText;
        ButtonCallback positiveCallback;
        ButtonCallback negativeCallback;
        ButtonCallback neutralCallback;
        CancelCallback cancelCallback;
        /**
         * Run by the clickable span built from the braced part of an HTML message.
         */
        Runnable finishAction;
        int positiveColor;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns the dialog without showing it; its views are built only when it is first shown.
         */
        public Dialog create() {
            return new ValenciaDialog(this);
        }

        public Builder setCancelCallback(CancelCallback cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFinishAction(Runnable finishAction) {
            this.finishAction = finishAction;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setPasswordMode(boolean passwordMode) {
            this.passwordMode = passwordMode;
            return this;
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public Builder setHtmlMessage(boolean htmlMessage) {
            this.htmlMessage = htmlMessage;
            return this;
        }

        public Builder setNegativeButton(String buttonText, ButtonCallback callback) {
            this.negativeText = buttonText;
            this.negativeCallback = callback;
            return this;
        }

        public Builder setNeutralButton(String buttonText, ButtonCallback callback) {
            this.neutralText = buttonText;
            this.neutralCallback = callback;
            return this;
        }

        /**
         * Passing 0 as the colour keeps the positive button's background from the layout.
         */
        public Builder setPositiveButton(String buttonText, ButtonCallback callback, int backgroundColor) {
            this.positiveText = buttonText;
            this.positiveCallback = callback;
            this.positiveColor = backgroundColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
