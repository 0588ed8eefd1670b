/*
 * Holds a single fixed day count of 90 and nothing else.
 */
package app.inbox2;

public class DaysFilter {

    private final int days = 90;

}
