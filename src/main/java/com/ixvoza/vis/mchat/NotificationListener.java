package com.ixvoza.vis.mchat;

/**
 * Told of each new message that the chat head counts.
 */
interface NotificationListener {

	void onNewNotification();
}
