/*
 * Narrows SizedCell to ChartEntry children, adding tags, count limits, collapsibility, scale and
 * order.
 */
package app.ui.cell;

import data.ChartEntry;

public interface TableCell extends SizedCell<ChartEntry> {

    String[] getTags();

    int getMinCount();

    int getMaxCount();

    boolean isCollapsible();

    float getScale();

    int getOrder();

    int getCount();
}
