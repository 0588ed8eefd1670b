/*
 * Builds ValenciaDialog objects through static overloads that all end in the fullest createDialog,
 * which passes each argument to ValenciaDialog.Builder and returns the built dialog. The shorter
 * overloads fill in the rest: icon -1, colour 0, no negative or neutral button, no cancel
 * callback, cancelable, no password mode, a plain message and no finish action. The two-button
 * forms go through createTwoButtonDialogWithColor before reaching the fullest form. The many
 * differently named methods return the same dialog as the overload they call. The class holds no
 * state, so calls may come in any order.
 */
package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.core.custom.ValenciaDialog.ButtonCallback;
import com.elretec.Valencia.core.custom.ValenciaDialog.CancelCallback;

/**
 * Builds ValenciaDialogs; the caller shows them. A null or empty text hides its title, message
 * or button; an icon of 0 or -1 shows none. Colours are colour resource ids, 0 keeps the layout's.
 */
public final class DialogHelper {

    /**
     * The private constructor keeps this static-only holder from being instantiated.
     */
    private DialogHelper() {
    }

    /**
     * The fullest form; every other method ends here.
     *
     * @param positiveColor colour resource of the positive button, or 0
     * @param htmlMessage   turns the first {…} of the message into a link running finishAction
     */
    public static ValenciaDialog createDialog(Context context, String title, String message, int icon,
                                              int positiveColor,
                                              String positiveText, ButtonCallback positiveCallback,
                                              String negativeText, ButtonCallback negativeCallback,
                                              String neutralText, ButtonCallback neutralCallback,
                                              CancelCallback cancelCallback, boolean cancelable,
                                              boolean passwordMode, boolean htmlMessage,
                                              Runnable finishAction) {
        // An icon of 0 is turned into -1, so callers may use either value for no icon. A nonzero
        // positiveColor is a colour resource id and is resolved here with ContextCompat.getColor
        // into a colour value, so it must name an existing resource when the dialog is built. A
        // colour of 0 goes to the builder unchanged, which keeps the layout's colour. The cast
        // narrows whatever create() returns to ValenciaDialog.
        return (ValenciaDialog) new ValenciaDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIconRes(icon == 0 ? -1 : icon)
                .setPositiveButton(positiveText, positiveCallback,
                        positiveColor == 0 ? 0 : ContextCompat.getColor(context, positiveColor))
                .setNegativeButton(negativeText, negativeCallback)
                .setNeutralButton(neutralText, neutralCallback)
                .setCancelCallback(cancelCallback)
                .setCancelable(cancelable)
                .setPasswordMode(passwordMode)
                .setHtmlMessage(htmlMessage)
                .setFinishAction(finishAction)
                .create();
    }

    // region one button, no icon

    public static ValenciaDialog createDialog(Context context, String title, String message,
                                              String buttonText, ButtonCallback callback) {
        // Passes -1 as the icon, which the fullest form hands on unchanged, so the dialog shows no
        // icon. All other defaults come from the one-button icon overload.
        return createDialog(context, title, message, -1, buttonText, callback);
    }

    /**
     * Returns the built dialog exactly as createDialog does; the no-icon one-button case is the
     * same as calling createDialog with these arguments.
     */
    public static ValenciaDialog showDialog(Context context, String title, String message,
                                            String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, buttonText, callback);
    }

    /**
     * Returns the same dialog as the no-icon one-button createDialog, so it has no icon and the
     * default button colour.
     */
    public static ValenciaDialog showValenciaDialog(Context context, String title, String message,
                                                    String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, buttonText, callback);
    }

    /**
     * Returns the same dialog as the no-icon one-button createDialog; the icon overload of
     * createInfoDialog further down takes an explicit icon instead.
     */
    public static ValenciaDialog createInfoDialog(Context context, String title, String message,
                                                  String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, buttonText, callback);
    }

    // endregion

    // region one button with icon

    public static ValenciaDialog createDialog(Context context, String title, String message, int icon,
                                              String buttonText, ButtonCallback callback) {
        // Fills in the one-button defaults: colour 0 keeps the layout's button colour, and the
        // negative and neutral texts are null, which hides those buttons. There is no cancel
        // callback, the dialog stays cancelable, password mode and HTML are off, and there is no
        // finish action. Every one-button icon variant below ends here.
        return createDialog(context, title, message, icon, 0, buttonText, callback,
                null, null, null, null, null, true, false, false, null);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog create(Context context, String title, String message, int icon,
                                        String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog createDialogWithIcon(Context context, String title, String message, int icon,
                                                      String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog createIconDialog(Context context, String title, String message, int icon,
                                                  String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog createInfoDialog(Context context, String title, String message, int icon,
                                                  String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog createOneButtonDialog(Context context, String title, String message, int icon,
                                                       String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog createResultDialog(Context context, String title, String message, int icon,
                                                    String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog showIconDialog(Context context, String title, String message, int icon,
                                                String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog showSuccessDialog(Context context, String title, String message, int icon,
                                                   String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * Returns the same dialog as the one-button icon createDialog.
     */
    public static ValenciaDialog buildErrorDialog(Context context, String title, String message, int icon,
                                                  String buttonText, ButtonCallback callback) {
        return createDialog(context, title, message, icon, buttonText, callback);
    }

    /**
     * @param cancelable null keeps the dialog cancelable
     */
    public static ValenciaDialog buildDialog(Context context, String title, String message, int icon,
                                             String buttonText, ButtonCallback callback, Boolean cancelable) {
        // The short-circuit test unboxes cancelable only when it is not null, so null gives true
        // without an exception. For example, null and TRUE both give true, and only FALSE gives
        // false. The other defaults match the one-button icon overload.
        return createDialog(context, title, message, icon, 0, buttonText, callback,
                null, null, null, null, null, cancelable == null || cancelable, false, false, null);
    }

    /**
     * One button; back or a touch outside runs the cancel callback.
     */
    public static ValenciaDialog createTwoButtonDialog(Context context, String title, String message, int icon,
                                                       String buttonText, ButtonCallback callback,
                                                       CancelCallback cancelCallback) {
        // The negative and neutral texts are null, so only one button is shown. The cancel
        // callback is passed on and cancelable stays true, so back and a touch outside can reach
        // it.
        return createDialog(context, title, message, icon, 0, buttonText, callback,
                null, null, null, null, cancelCallback, true, false, false, null);
    }

    // endregion

    // region two buttons

    public static ValenciaDialog createDialog(Context context, String title, String message, int icon,
                                              String positiveText, ButtonCallback positiveCallback,
                                              String negativeText, ButtonCallback negativeCallback,
                                              CancelCallback cancelCallback) {
        // Passes colour 0, so the positive button keeps the layout's colour. Going through
        // createTwoButtonDialogWithColor means the neutral button is hidden and the dialog stays
        // cancelable.
        return createTwoButtonDialogWithColor(context, title, message, icon, 0, positiveText, positiveCallback,
                negativeText, negativeCallback, cancelCallback);
    }

    /**
     * Returns the same dialog as the two-button createDialog with a cancel callback.
     */
    public static ValenciaDialog createConfirmationDialog(Context context, String title, String message, int icon,
                                                          String positiveText, ButtonCallback positiveCallback,
                                                          String negativeText, ButtonCallback negativeCallback,
                                                          CancelCallback cancelCallback) {
        return createDialog(context, title, message, icon, positiveText, positiveCallback,
                negativeText, negativeCallback, cancelCallback);
    }

    /**
     * Returns the same dialog as the two-button createDialog with a cancel callback.
     */
    public static ValenciaDialog createPermissionDialog(Context context, String title, String message, int icon,
                                                        String positiveText, ButtonCallback positiveCallback,
                                                        String negativeText, ButtonCallback negativeCallback,
                                                        CancelCallback cancelCallback) {
        // The arguments go through unchanged, so the positive button has the layout's colour and
        // there is no neutral button.
        return createDialog(context, title, message, icon, positiveText, positiveCallback,
                negativeText, negativeCallback, cancelCallback);
    }

    /**
     * Returns the same dialog as the two-button createDialog; the one-button createTwoButtonDialog
     * above differs only in its parameters.
     */
    public static ValenciaDialog createTwoButtonDialog(Context context, String title, String message, int icon,
                                                       String positiveText, ButtonCallback positiveCallback,
                                                       String negativeText, ButtonCallback negativeCallback,
                                                       CancelCallback cancelCallback) {
        // Forwards every argument unchanged to the two-button createDialog.
        return createDialog(context, title, message, icon, positiveText, positiveCallback,
                negativeText, negativeCallback, cancelCallback);
    }

    /**
     * Returns the same dialog as the two-button createDialog with a cancel callback.
     */
    public static ValenciaDialog showActionDialog(Context context, String title, String message, int icon,
                                                  String positiveText, ButtonCallback positiveCallback,
                                                  String negativeText, ButtonCallback negativeCallback,
                                                  CancelCallback cancelCallback) {
        return createDialog(context, title, message, icon, positiveText, positiveCallback,
                negativeText, negativeCallback, cancelCallback);
    }

    /**
     * Returns the same dialog as the two-button createDialog; the overload below adds the HTML
     * message and the finish action.
     */
    public static ValenciaDialog showConfirmDialog(Context context, String title, String message, int icon,
                                                   String positiveText, ButtonCallback positiveCallback,
                                                   String negativeText, ButtonCallback negativeCallback,
                                                   CancelCallback cancelCallback) {
        return createDialog(context, title, message, icon, positiveText, positiveCallback,
                negativeText, negativeCallback, cancelCallback);
    }

    /**
     * Returns the same dialog as the two-button createDialog; the no-icon one-button showDialog
     * above shares its name.
     */
    public static ValenciaDialog showDialog(Context context, String title, String message, int icon,
                                            String positiveText, ButtonCallback positiveCallback,
                                            String negativeText, ButtonCallback negativeCallback,
                                            CancelCallback cancelCallback) {
        return createDialog(context, title, message, icon, positiveText, positiveCallback,
                negativeText, negativeCallback, cancelCallback);
    }

    /**
     * Two buttons with an HTML message whose {…} part runs finishAction.
     */
    public static ValenciaDialog showConfirmDialog(Context context, String title, String message, int icon,
                                                   String positiveText, ButtonCallback positiveCallback,
                                                   String negativeText, ButtonCallback negativeCallback,
                                                   CancelCallback cancelCallback, boolean htmlMessage,
                                                   Runnable finishAction) {
        // Calls the fullest form directly rather than the colour method, because that method
        // always turns HTML off. The colour is 0, the neutral button is hidden, the dialog is
        // cancelable and password mode is off. The caller's htmlMessage decides whether the {…}
        // link is made at all.
        return createDialog(context, title, message, icon, 0, positiveText, positiveCallback,
                negativeText, negativeCallback, null, null, cancelCallback, true, false,
                htmlMessage, finishAction);
    }

    /**
     * Two buttons, the positive one in the given colour resource.
     */
    public static ValenciaDialog createTwoButtonDialogWithColor(Context context, String title, String message,
                                                                int icon, int positiveColor,
                                                                String positiveText, ButtonCallback positiveCallback,
                                                                String negativeText, ButtonCallback negativeCallback,
                                                                CancelCallback cancelCallback) {
        // Completes the two-button defaults for the fullest form: the neutral text and callback
        // are null, cancelable is true, and password mode and HTML are off, with no finish action.
        // Every two-button variant without HTML ends here.
        return createDialog(context, title, message, icon, positiveColor, positiveText, positiveCallback,
                negativeText, negativeCallback, null, null, cancelCallback, true, false, false, null);
    }

    public static ValenciaDialog showColoredDialog(Context context, String title, String message,
                                                   int icon, int positiveColor,
                                                   String positiveText, ButtonCallback positiveCallback,
                                                   String negativeText, ButtonCallback negativeCallback,
                                                   CancelCallback cancelCallback) {
        // Returns the same dialog as createTwoButtonDialogWithColor, including its colour
        // resolution, so a nonzero positiveColor must be a valid colour resource id.
        return createTwoButtonDialogWithColor(context, title, message, icon, positiveColor, positiveText,
                positiveCallback, negativeText, negativeCallback, cancelCallback);
    }

    // endregion
}
