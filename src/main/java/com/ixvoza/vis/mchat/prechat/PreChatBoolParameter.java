package com.ixvoza.vis.mchat.prechat;

/**
 * A flag sent with the chat start request as "true" or "false".
 */
public class PreChatBoolParameter extends PreChatParameter {

	private final Boolean value;

	public PreChatBoolParameter(String key, Boolean value) {
		super(key);
		this.value = value;
	}

	public Boolean getValue() {
		return value;
	}
}
