package com.ixvoza.vis.mchat;

/**
 * Thrown by the chat setup and requests; the code tells what is missing or wrong (900 to 930).
 */
public class VFChatException extends Exception {

	private final int code;

	public VFChatException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
