package com.ixvoza.vis.mchat.prechat;

/**
 * One named value sent with the chat start request.
 */
public abstract class PreChatParameter {

	private final String key;

	protected PreChatParameter(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
