package period;

import java.util.Date;

import app.date.DateCalculator;

/**
 * Periods of the history run back from today: the current period ends today.
 */
public final class PeriodFactory {

    private PeriodFactory() {
    }

    /**
     * The last day of the current period of the given length in days.
     */
    public static DateCalculator createDateCalculator(int periodDays) {
        return new DateCalculator(new Date());
    }
}
