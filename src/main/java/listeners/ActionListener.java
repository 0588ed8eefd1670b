/*
 * Callbacks for cancelling or retrying an action; each implementer must supply both.
 */
package listeners;

public interface ActionListener {

    void onCancel();

    void onRetry();
}
