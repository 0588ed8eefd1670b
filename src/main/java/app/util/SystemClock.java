/*
 * Singleton TimeSource whose now() returns the current wall-clock time in milliseconds since the
 * epoch.
 */
package app.util;

public final class SystemClock implements TimeSource {

    private static SystemClock instance = new SystemClock();

    private SystemClock() {
    }

    public static TimeSource getInstance() {
        return instance;
    }

    @Override
    public final long now() {
        return java.lang.System.currentTimeMillis();
    }
}
