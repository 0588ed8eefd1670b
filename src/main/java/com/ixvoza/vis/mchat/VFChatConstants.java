/*
 * Collects the string keys and fixed values shared by the chat classes. These are Intent extra
 * names that VFChat puts on service Intents, chat event type names, connection states, user types
 * and brace-wrapped placeholder tokens for URLs. Every member is package-private.
 */
package com.ixvoza.vis.mchat;

class VFChatConstants {
	
	static final String LANGUAGE_BUNDLE_KEY = "language";

	static final int MAX_CHAR_VALIDATION = 80;

	/**
	 * VFChat uses these as extra keys on GenesysService Intents: one starts a chat, one carries
	 * typing status, one carries message text and one requests a disconnect.
	 */
	static final String GENESYS_SERVICE = "service Mchat";
	static final String GENESYS_SERVICE_TYPING_STATUS = "typingStatus Mchat";
	static final String GENESYS_SERVICE_SEND_MESSAGE = "sendMessage Mchat";
	static final String GENESYS_SERVICE_DESTROY = "destroyService Mchat";
	static final String GENESYS_SERVICE_DISCONNECT = "disconnect Mchat";
	
	/**
	 * Extra keys that VFChat puts on ChatHeadService Intents. CHAT_HEAD carries the skipPreChat
	 * flag.
	 */
	static final String CHAT_HEAD = "chatHeaD Mchat";
	static final String CHAT_HEAD_MAXIMIZE = "chatHead maximize Mchat";
	static final String CHAT_HEAD_MINIMIZE = "chatHead minimize Mchat";


	static final String GENESYS_EVENT_TYPING_START = "Notice.TypingStarted";
	static final String GENESYS_EVENT_TYPING_STOP = "Notice.TypingStopped";
	static final String GENESYS_EVENT_MESSAGE = "Message.Text";
	static final String GENESYS_EVENT_JOINED = "Notice.Joined";
	static final String GENESYS_EVENT_LEFT = "Notice.Left";
	static final String GENESYS_EVENT_PUSH = "Notice.PushUrl";

	static final String GENESYS_STATE_CONNECTED = "CONNECTED";
	static final String GENESYS_STATE_DISCONNECTED = "DISCONNECTED";
	static final String GENESYS_STATE_TRANSCRIPT = "TRANSCRIPT";

	static final String GENESYS_USER_AGENT = "AGENT";
	static final String GENESYS_USER_CLIENT = "CLIENT";
	static final String GENESYS_USER_EXTERNAL = "EXTERNAL";

	/**
	 * Brace-wrapped tokens that are meant to be replaced inside URL strings.
	 */
	static final String GENESYS_RESOURCE_SESSION = "{session-ID}";

	static final String POST_CHAT_BASE_URL = "postchat.example";
	static final String POST_CHAT_AGENT_NAME = "{agent-name}";
	static final String POST_CHAT_AGENT_LANGUAGE = "{language}";
	static final String POST_CHAT_AGENT_TOPIC = "{chat-topic-id}";

}
