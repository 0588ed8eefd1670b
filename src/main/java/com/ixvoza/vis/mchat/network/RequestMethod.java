package com.ixvoza.vis.mchat.network;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * The one REST interface behind every chat request: the resource is the path below the base URL
 * (it may hold slashes), the parameters go into the query (GET) or the form body (POST). The body
 * comes back as text.
 */
interface RequestMethod {

	@GET("/{resource}")
	void requestGet(@Path(value = "resource", encode = false) String resource,
			@QueryMap HashMap<String, String> parameters, Callback<String> callback);

	@FormUrlEncoded
	@POST("/{resource}")
	void requestPost(@Path(value = "resource", encode = false) String resource,
			@FieldMap HashMap<String, String> parameters, Callback<String> callback);
}
