/*
 * Adds row and column counts to the SizedCell contract.
 */
package app.ui.cell;

public interface ListCell extends SizedCell {

    int getRowCount();

    int getColumnCount();
}
