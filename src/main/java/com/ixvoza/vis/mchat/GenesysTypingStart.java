/*
 * Holds the parsed response of the typing-start call. GenesysService sends that call without
 * overriding success or failure, so it reads none of these values. Fields bind to JSON keys of the
 * same names.
 */
package com.ixvoza.vis.mchat;

import java.util.ArrayList;

class GenesysTypingStart {
	
	private String chatIxnState;
	private String chatServiceMessage;
	private String startedAt;
	private String transcriptPosition;
	private ArrayList<ArrayList<String>> transcriptToShow;
	
	String getChatIxnState() {
		
		return chatIxnState;
	}
	
	String getChatServiceMessage() {
		
		return chatServiceMessage;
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
}
