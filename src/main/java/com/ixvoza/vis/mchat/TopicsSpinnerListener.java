package com.ixvoza.vis.mchat;

import java.util.List;

/**
 * Told when the topic field of the pre-chat survey is tapped, with the topics to choose from.
 */
interface TopicsSpinnerListener {

	void onTopicsSpinnerClicked(List<String> items);
}
