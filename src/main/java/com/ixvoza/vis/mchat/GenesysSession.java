/*
 * Holds the parsed session response; GenesysService reads only the "_id" value and substitutes it
 * for {session-ID} in later resources.
 */
package com.ixvoza.vis.mchat;

import com.google.gson.annotations.SerializedName;

class GenesysSession {
	
	@SerializedName("_data_id")
	private String dataId;
	
	@SerializedName("_chatIxnAPI-CREATE-URL")
	private String chatURL;
	
	@SerializedName("_id")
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
