/*
 * Builds dialogs with DialogHelper on a bare Activity and checks buttons, callbacks, brace links
 * and the password field through the views of the shown dialog. events collects a label from each
 * callback in call order. One list comparison therefore shows both which callbacks ran and how
 * often.
 */
package com.elretec.Valencia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import de.vodafone.callyaflex.R;

import testsupport.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.DialogHelper;

@RunWith(RobolectricTestRunner.class)
public class StyledDialogTest {

    private Activity activity;
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buttonsRunTheirCallbacksAndEmptyButtonsAreHidden() {
        Dialog dialog = DialogHelper.createConfirmationDialog(activity, "Book?", "It costs 3 €.", 0,
                "Book", d -> events.add("book"), "Cancel", d -> events.add("cancel"), d -> events.add("back"));
        dialog.show();

        // No neutral button is given, so its view must be gone, and the image view stays hidden as
        // well.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn_neutral).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_img).getVisibility());
        // Only the cancel callback runs, not the back one, and the click also dismisses the
        // dialog.
        AppDriver.click(dialog.findViewById(R.id.dialog_btn_negative));

        assertEquals(List.of("cancel"), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linkInBracesRunsTheFinishAction() {
        Dialog dialog = DialogHelper.createDialog(activity, null, "Read the {terms} first.", 0, 0,
                "OK", null, null, null, null, null, null, true, false, true, () -> events.add("link"));
        dialog.show();

        TextView message = dialog.findViewById(R.id.dialog_msg);
        // The braces are removed from the shown text and the word between them becomes a clickable
        // span. Calling its onClick directly runs the action passed as the last argument.
        assertEquals("Read the terms first.", message.getText().toString());
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("terms", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);

        assertEquals(List.of("link"), events);
    }

    @Test
    public void aClosingBraceBeforeTheLinkStaysText() {
        // A } before any { stays as text; only a { followed by a } marks the link, so "a } b {c}
        // d" shows as "a } b c d" with just c linked.
        Dialog dialog = DialogHelper.createDialog(activity, null, "a } b {c} d", 0, 0,
                "OK", null, null, null, null, null, null, true, false, true, () -> events.add("link"));
        dialog.show();

        TextView message = dialog.findViewById(R.id.dialog_msg);
        assertEquals("a } b c d", message.getText().toString());
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("c", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    }

    @Test
    public void backRunsTheCancelCallbackOnceAndClosesTheDialog() {
        Dialog dialog = DialogHelper.createConfirmationDialog(activity, "Book?", "It costs 3 €.", 0,
                "Book", d -> events.add("book"), "Cancel", d -> events.add("cancel"), d -> events.add("back"));
        dialog.show();
        // Running the main looper's queued work first lets show() finish before the key events
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();

        // Both down and up are sent because the platform dialog handles back on key up. The list
        // must then hold "back" exactly once, with no "cancel" as well.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("back"), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordModeEnablesConfirmOnlyWithText() {
        // In password mode the confirm button starts disabled and must become enabled as soon as
        // the field holds text, e.g. "1234".
        Dialog dialog = DialogHelper.createDialog(activity, "PIN", null, 0, 0,
                "Confirm", null, "Cancel", null, null, null, null, true, true, false, null);
        dialog.show();

        View confirm = dialog.findViewById(R.id.dialog_btn_positive);
        assertFalse(confirm.isEnabled());
        ((EditText) dialog.findViewById(R.id.dialog_password_et)).setText("1234");
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void aDeleteKeyFromTheKeyboardRemovesOneCharacterOfThePassword() {
        Dialog dialog = DialogHelper.createDialog(activity, "PIN", null, 0, 0,
                "Confirm", null, "Cancel", null, null, null, null, true, true, false, null);
        dialog.show();
        EditText password = dialog.findViewById(R.id.dialog_password_et);
        password.setText("1234");
        // The cursor sits after the last character, so one DEL removes the "4".
        password.setSelection(4);
        password.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        // The window gets focus by hand so the field takes input as it would with the keyboard
        // attached.
        password.getViewRootImpl().windowFocusChanged(true);

        // The keys go through an InputConnection, the way a soft keyboard sends them, rather than
        // to the view; "1234" with one DEL leaves "123".
        InputConnection keyboard = password.onCreateInputConnection(new EditorInfo());
        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("123", password.getText().toString());
    }
}
