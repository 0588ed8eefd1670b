package com.ixvoza.vis.mchat;

/**
 * The close button of the chat window and the answers of the end-chat dialog.
 */
interface ChatEndListener {

	void onEndChatClicked();

	void onEndChatYesClicked();

	void onEndChatNoClicked();
}
