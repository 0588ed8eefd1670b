/*
 * Adds a column count to BaseCell for any Item type.
 */
package app.ui.cell;

import data.Item;

public interface SizedCell<T extends Item> extends BaseCell<T> {

    int getColumns();
}
