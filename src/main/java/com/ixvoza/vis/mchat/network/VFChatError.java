package com.ixvoza.vis.mchat.network;

/**
 * An error of a chat request: the HTTP status, or 700 (no response), 800 (error body) or 98989
 * (unreadable body), with its message.
 */
public class VFChatError {

	private final int code;
	private final String message;

	public VFChatError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
