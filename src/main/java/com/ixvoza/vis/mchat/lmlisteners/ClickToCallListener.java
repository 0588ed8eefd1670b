package com.ixvoza.vis.mchat.lmlisteners;

import com.ixvoza.vis.mchat.network.VFChatError;

/**
 * Receives the answer of a click-to-call request: the response, or null and the error.
 */
public interface ClickToCallListener<T> {

	void onClickToCallServiceFinished(T response, VFChatError error);
}
