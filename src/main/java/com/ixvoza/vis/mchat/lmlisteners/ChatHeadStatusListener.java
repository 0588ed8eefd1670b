package com.ixvoza.vis.mchat.lmlisteners;

/**
 * Told when the user opens or folds the chat window of the chat head.
 */
public interface ChatHeadStatusListener {

	void onChatHeadMaximized();

	void onChatHeadMinimized();
}
