/*
 * Text field from the font library that masks its contents as a password from construction on. It
 * wraps the keyboard's input connection so that a DEL key press is turned into a removal of one
 * character before the cursor made through the connection, while all other key events pass through
 * unchanged.
 */
package com.elretec.Valencia.core.custom;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.cydero.fontain.views.FontEditText;

import util.Logger;

public class ZanyEditText extends FontEditText {

    public ZanyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute-set constructor is defined, so masking applies to every instance
        // inflated from XML.
        this.setPasswordMasking();
    }

    public void setPasswordMasking() {
        this.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection built by the parent class; mutable true lets the wrapper's target
        // be replaced later.
        return new DeleteAwareInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeleteAwareInputConnection extends InputConnectionWrapper {
        public DeleteAwareInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // On DEL key down, one character before the cursor is removed through the connection
            // in place of the key event. Other key events are forwarded unchanged.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                Logger.debug("Del", "DEEEEELLLLLL");
                // Returns whatever the wrapped connection reports for the deletion; the matching
                // key-up of DEL is not caught and still goes on as a key event.
                return super.deleteSurroundingText(1, 0);
            }
            return super.sendKeyEvent(event);
        }
    }
}
