package period;

import app.date.DateCalculator;

/**
 * One period of the history: an id (0 for the current period, counting back) and its first and
 * last day.
 */
public class BasePeriod implements DateRange {

    private final long id;
    private final DateCalculator startDate;
    private final DateCalculator endDate;

    public BasePeriod(long id, DateCalculator startDate, DateCalculator endDate) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public long getId() {
        return id;
    }

    /**
     * The id that the transactions of this period carry; the same as getId.
     */
    public long getCycleId() {
        return id;
    }

    @Override
    public DateCalculator getStartDate() {
        return startDate;
    }

    @Override
    public DateCalculator getEndDate() {
        return endDate;
    }

    /**
     * True when the date's day lies between the first and the last day, both included.
     */
    public boolean containsDate(DateCalculator date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate);
    }
}
