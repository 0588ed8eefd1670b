package period;

import app.date.DateCalculator;

/**
 * A range of days, both ends included.
 */
public interface DateRange {

    DateCalculator getStartDate();

    DateCalculator getEndDate();
}
