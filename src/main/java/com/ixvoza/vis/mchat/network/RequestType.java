package com.ixvoza.vis.mchat.network;

/**
 * The kinds of chat requests.
 */
public enum RequestType {
	AgentAvalabiliy, ClickToCall, ChatStart, GetSession, Refresh, Disconnect, TypingStart, TypingStop, postChat
}
