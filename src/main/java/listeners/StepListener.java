/*
 * Adds a report of the current step index to the cancel and retry callbacks.
 */
package listeners;

public interface StepListener extends ActionListener {

    void onIndexChanged(int index);
}
