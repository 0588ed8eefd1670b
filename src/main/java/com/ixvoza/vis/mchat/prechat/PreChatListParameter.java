package com.ixvoza.vis.mchat.prechat;

/**
 * A choice among items of type T; the key of the selected item is sent with the chat start
 * request.
 */
public class PreChatListParameter<T> extends PreChatParameter {

	private final String selectedKey;

	public PreChatListParameter(String key, String selectedKey) {
		super(key);
		this.selectedKey = selectedKey;
	}

	public String getSelectedKey() {
		return selectedKey;
	}
}
