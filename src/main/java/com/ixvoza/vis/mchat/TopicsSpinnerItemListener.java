package com.ixvoza.vis.mchat;

/**
 * Gets the position of the chosen topic, or -1 when the list was dismissed.
 */
interface TopicsSpinnerItemListener {

	void onItemClicked(int index);
}
