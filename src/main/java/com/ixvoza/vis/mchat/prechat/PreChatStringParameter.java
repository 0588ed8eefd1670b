package com.ixvoza.vis.mchat.prechat;

/**
 * A text sent with the chat start request.
 */
public class PreChatStringParameter extends PreChatParameter {

	private final String value;

	public PreChatStringParameter(String key, String value) {
		super(key);
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
