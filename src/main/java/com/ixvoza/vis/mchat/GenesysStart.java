/*
 * Holds the parsed response of the chat-start call. GenesysService stores it after the session ID
 * is known, just before its timers start. Plain fields bind to JSON keys of the same name under
 * Gson's default mapping, while the annotated URL fields take underscore-prefixed keys. Compared
 * with the refresh response, it adds the custom send URL and carries no transcript rows or start
 * time. Every value is kept as an unparsed String.
 */
package com.ixvoza.vis.mchat;

import com.google.gson.annotations.SerializedName;

class GenesysStart {
	
	private String secureKey;
	private String chatIxnState;
	private String chatWebApiPort;
	private String chatSessionId;
	private String clientTimeZoneOffset;
	private String chatServiceMessage;
	/**
	 * A String flag; nothing here converts it to a boolean.
	 */
	private String isTLSrequired;
	
	@SerializedName("_chatIxnAPI_SEND_URL")
	private String chatSendURL;
	
	/**
	 * Present in this start response model only, not in the refresh model.
	 */
	@SerializedName("_chatIxnAPI_SEND_CUSTOM_URL")
	private String chatSendCustomURL;
	
	@SerializedName("_chatIxnAPI_REFRESH_FROM_START_URL")
	private String chatRefreshFromStartURL;
	
	@SerializedName("_chatIxnAPI_REFRESH_URL")
	private String chatRefreshURL;

	/**
	 * Kept as text, with no numeric parsing here.
	 */
	private String transcriptPosition;
	
	@SerializedName("_chatIxnAPI_STOP_TYPING_URL")
	private String chatStopTypingURL;
	
	private String chatServerHost;
	
	@SerializedName("_chatIxnAPI_DISCONNECT_URL")
	private String chatDisconnetURL;
	
	private String userId;
	private String chatServerLoadBalancerAlias;
	private String checkChatServiceLoadBalancerPath;
	
	@SerializedName("_chatIxnAPI_START_TYPING_URL")
	private String chatStartTypingURL;

	String getChatDisconnetURL() {
		
		return chatDisconnetURL;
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

	String getChatSendCustomURL() {
		
		return chatSendCustomURL;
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

	String getTranscriptPosition() {
		
		return transcriptPosition;
	}

	String getUserId() {
		
		return userId;
	}
}
