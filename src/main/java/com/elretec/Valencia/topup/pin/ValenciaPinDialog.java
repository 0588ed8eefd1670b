/*
 * Dialog that asks for a PIN and enables its positive button once at least four characters are
 * entered. onCreate inflates the layout, binds the views, and wires the positive button to hand
 * the text to the PIN listener and then to the positive action listener; the negative button only
 * calls its own listener. The listeners are optional fields set through setters. Neither button
 * dismisses the dialog, so closing it is left to the action listeners. A touch ending outside the
 * focused field, or a tap on the scroll view, hides the soft keyboard.
 */
package com.elretec.Valencia.topup.pin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

import util.PhoneUtils;

public class ValenciaPinDialog extends Dialog {

    @Bind(R.id.dialog_title)
    TextView titleTxt;

    @Bind(R.id.dialog_editText)
    EditText pinEditText;

    @Bind(R.id.dialog_btn_positive)
    Button positiveBtn;

    @Bind(R.id.dialog_btn_negative)
    Button negativeBtn;

    @Bind(R.id.scroll_view_pin)
    ScrollView scrollView;

    /**
     * Optional; when it is null, the positive click skips delivering the PIN.
     */
    PinListener pinListener;

    /**
     * Either may be null; a click on a button whose listener is null does nothing.
     */
    DialogListener positiveListener, negativeListener;

    public interface PinListener {

        void onPinEntered(String pin);
    }

    public interface DialogListener {

        void onAction(Dialog pinDialog);
    }

    public ValenciaPinDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    public void setPinListener(PinListener pinListener) {
        this.pinListener = pinListener;
    }

    public void setNegativeListener(DialogListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(DialogListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    // Hides the keyboard when a touch ends outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {

            View v = getCurrentFocus();

            if (v != null && (v instanceof EditText)) {

                int[] w = new int[2];

                v.getLocationOnScreen(w);

                // This maps the raw screen point into the focused view's parent coordinates.
                // Example: a view with left 20 drawn at screen x 100 maps raw x 150 to 150 + 20 -
                // 100 = 70, which is then tested against getLeft and getRight.
                float x = ev.getRawX() + v.getLeft() - w[0];
                float y = ev.getRawY() + v.getTop() - w[1];

                // Only the end of a touch is tested. x uses >= on the right edge while y uses > on
                // the bottom edge.
                if (ev.getAction() == MotionEvent.ACTION_UP &&
                        (x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y > v.getBottom())) {

                    InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            // The event is passed on whether or not the keyboard was hidden, so an outside tap
            // still reaches the views under it.
            return super.dispatchTouchEvent(ev);

        } catch (Exception exception) {

            // Any exception from the focus lookup or from dispatch makes the event count as
            // unhandled instead of propagating.
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scroll view can keep
        // the field and buttons reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.valencia_pin_dialog_layout);

        // Binding must follow setContentView, since views are looked up in the content just set,
        // and it must precede the listener setup below, which dereferences them.
        ButterKnife.bind(this);

        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {

                // The state only changes on edits, so before the first edit the button keeps its
                // layout state. "123" disables it, while "1234" or "12345" enables it; no upper
                // length is enforced.
                if (TextUtils.isEmpty(s) || s.length() < 4) {

                    positiveBtn.setEnabled(false);
                    positiveBtn.setAlpha(0.5f);

                } else {

                    positiveBtn.setEnabled(true);
                    positiveBtn.setAlpha(1.0f);
                }
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The PIN is delivered before the positive action runs, so an action listener that
                // dismisses the dialog does so after the PIN listener has the value.
                if (pinListener != null) {

                    pinListener.onPinEntered(pinEditText.getText().toString());
                }

                if (positiveListener != null) {

                    positiveListener.onAction(ValenciaPinDialog.this);
                }
            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (negativeListener != null) {

                    negativeListener.onAction(ValenciaPinDialog.this);
                }
            }
        });

        // This hides the keyboard only for clicks the scroll view itself receives; the touch
        // handling above covers touches that end outside the focused field.
        scrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PhoneUtils.hideSoftKeyboard(getContext(), pinEditText);
            }
        });
    }
}
