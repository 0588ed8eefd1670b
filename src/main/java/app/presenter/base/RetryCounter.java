package app.presenter.base;

/**
 * Counts the automatic retries of one request; a request may run again while fewer than
 * {@link #MAX_RETRIES} retries were counted.
 */
public class RetryCounter {

    private static final int MAX_RETRIES = 3;

    private int retries;

    public void increment() {
        retries++;
    }

    public boolean canRetry() {
        return retries < MAX_RETRIES;
    }

    public void reset() {
        retries = 0;
    }
}
