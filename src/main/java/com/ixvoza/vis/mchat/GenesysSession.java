package com.ixvoza.vis.mchat;

import i3.c_2;

/**
 * Reply to the session request; getId supplies the {session-ID} placeholder.
 */
class GenesysSession {
	
	@c_2("_data_id")
	private String dataId;
	
	@c_2("_chatIxnAPI-CREATE-URL")
	private String chatURL;
	
	@c_2("_id")
	private String id;
	
	String getChatURL() {
		
		return chatURL;
	}

	String getDataId() {
		
		return dataId;
	}

	String getId() {
		
		return id;
	}
}
