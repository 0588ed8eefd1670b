package com.ixvoza.vis.mchat.lmlisteners;

import com.ixvoza.vis.mchat.network.VFChatError;

/**
 * Receives the answer of an agent availability request: the response, or null and the error.
 */
public interface AgentAvailabilityListener<T> {

	void onAgentAvailabilityServiceFinished(T response, VFChatError error);
}
