/*
 * Holds one parsed response of the chat refresh call, which GenesysService posts on each
 * refresh-timer tick along with any pending client message. Fields without @SerializedName bind to
 * JSON keys of the same name under Gson's default mapping. The annotated URL fields take
 * underscore-prefixed keys instead. GenesysService reads only the transcript rows and the
 * interaction state. It passes the rows to the chat listener and stops polling when the state is
 * DISCONNECTED. Every value stays a String, so numbers, flags and times arrive as unparsed text.
 */
package com.ixvoza.vis.mchat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class GenesysRefresh {
	
	private String secureKey;
	private String chatIxnState;
	private String chatWebApiPort;
	private String chatSessionId;
	private String clientTimeZoneOffset;
	private String chatServiceMessage;
	/**
	 * Kept as text; nothing here converts it to a boolean.
	 */
	private String isTLSrequired;
	
	@SerializedName("_chatIxnAPI_SEND_URL")
	private String chatSendURL;
	
	@SerializedName("_chatIxnAPI_REFRESH_FROM_START_URL")
	private String chatRefreshFromStartURL;
	
	/**
	 * Each inner list is one transcript row. The service treats a row of exactly five entries with
	 * "AGENT" at index 4 as an agent message whose index 1 is the agent name. A missing key leaves
	 * this null, which the service swaps for an empty list.
	 */
	private ArrayList<ArrayList<String>> transcriptToShow;
	private String transcriptPosition;
	
	@SerializedName("_chatIxnAPI_REFRESH_URL")
	private String chatRefreshURL;
	
	private String startedAt;
	
	@SerializedName("_chatIxnAPI_STOP_TYPING_URL")
	private String chatStopTypingURL;
	
	private String chatServerHost;
	
	@SerializedName("_chatIxnAPI_DISCONNECT_URL")
	private String chatDisconnectURL;
	
	private String userId;
	private String chatServerLoadBalancerAlias;
	private String checkChatServiceLoadBalancerPath;
	
	@SerializedName("_chatIxnAPI_START_TYPING_URL")
	private String chatStartTypingURL;

	String getChatDisconnectURL() {
		return chatDisconnectURL;
	}

	String getChatIxnState() {
		return chatIxnState;
	}

	String getChatRefreshFromStartURL() {
		return chatRefreshFromStartURL;
	}

	String getChatRefreshURL() {
		return chatRefreshURL;
	}

	String getChatSendURL() {
		return chatSendURL;
	}

	String getChatServerHost() {
		return chatServerHost;
	}

	String getChatServerLoadBalancerAlias() {
		return chatServerLoadBalancerAlias;
	}

	String getChatServiceMessage() {
		return chatServiceMessage;
	}

	String getChatSessionId() {
		return chatSessionId;
	}

	String getChatStartTypingURL() {
		return chatStartTypingURL;
	}

	String getChatStopTypingURL() {
		return chatStopTypingURL;
	}

	String getChatWebApiPort() {
		return chatWebApiPort;
	}

	String getCheckChatServiceLoadBalancerPath() {
		return checkChatServiceLoadBalancerPath;
	}

	String getClientTimeZoneOffset() {
		return clientTimeZoneOffset;
	}

	String getIsTLSrequired() {
		return isTLSrequired;
	}

	String getSecureKey() {
		return secureKey;
	}

	String getStartedAt() {
		return startedAt;
	}

	String getTranscriptPosition() {
		return transcriptPosition;
	}

	ArrayList<ArrayList<String>> getTranscriptToShow() {
		return transcriptToShow;
	}

	String getUserId() {
		return userId;
	}
}
