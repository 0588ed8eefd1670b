package app.ui.refresh;

/**
 * Abstract base for refresh tasks; subclasses supply run().
 */
public abstract class RefreshTask implements Runnable {
}
