package listener;

import android.view.View;

/**
 * Told when a filter row is tapped: its index, and whether it is now selected or deselected.
 */
public interface FilterListener {

    void onFilterChanged(View view, int index, boolean selected);
}
