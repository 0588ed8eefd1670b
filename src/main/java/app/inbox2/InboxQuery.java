/*
 * Request body for retrieving inbox messages; its only field is a DaysFilter.
 */
package app.inbox2;

public class InboxQuery {

    private final DaysFilter filter = new DaysFilter();

}
