package app.base.ui;

/**
 * Exposes finishing of the hosting activity to code that holds only this interface.
 */
public interface Finishable {
    /**
     * Finishes the activity that hosts the implementer.
     */
    void finishActivity();
}
