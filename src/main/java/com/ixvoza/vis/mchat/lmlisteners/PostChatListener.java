package com.ixvoza.vis.mchat.lmlisteners;

import com.ixvoza.vis.mchat.network.VFChatError;

/**
 * Gets the post-chat survey URL (empty when none was obtained) and any error once a chat ends.
 */
public interface PostChatListener {

	void onPostChatFinished(String url, VFChatError error);
}
