package com.ixvoza.vis.mchat.lmlisteners;

import com.ixvoza.vis.mchat.network.VFChatError;

/**
 * Interface for callbacks to be invoked by the vfchat while dispatching the events
 * on behalf of live chat service. Client application should implement this callback in order
 * receive the events.
 */
public interface ChatSessionListener {

    /** Chat session closed */
	void onChatSessionClosed();
	
    /** Chat Session Backgrounded and Terminated **/
	void onChatSessionBackgroundTerminated();
	
	/** Chat Session Expired **/
	void onChatSessionExpired();
	
    /** Some error occurred in the chat session */
	void onChatSessionError(VFChatError a_vfchatError);
}
