/*
 * Narrows BaseCell to cells whose children are Option items.
 */
package app.ui.cell;

import data.Option;

public interface GridCell extends BaseCell<Option> {
}
