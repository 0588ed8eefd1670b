package com.ixvoza.vis.mchat;

import java.util.ArrayList;

/**
 * Gets the transcript entries of each refresh poll and the chat state.
 */
interface VFChatListener {

	void onMessagesReceived(ArrayList<ArrayList<String>> messages, String connectionState);
}
