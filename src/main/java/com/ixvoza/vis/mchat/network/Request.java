/*
 * Holds everything needed to fire one HTTP call: base URL, resource path, parameters, GET or POST,
 * the model class to parse into, and the RequestType key. It also keeps a retry counter that
 * starts at 0 against a limit of 3. RequestFactory reads these fields to build and send the call,
 * and it checks the counters when a call fails.
 */
package com.ixvoza.vis.mchat.network;

import java.util.HashMap;

/**
 * A Request with all necessary params and values
 * Keeps the retry counters used when the connection is retried
 */
public class Request <T>{

    private String baseURL;
    private int maxRetry;
    private int currentRetry;
    private String resource;
    /**
     * The caller's map is stored by reference, so later changes to it show up in this request.
     */
    private HashMap<String,String> parameters;
    private Class<T> modelClass;
    private HttpMethod httpMethod;
    private RequestType requestType;
    
	/**
	 * This constructor leaves baseURL, resource, modelClass and httpMethod null, so the setters
	 * must fill them before RequestFactory.executeRequest reads them.
	 */
	public Request(RequestType requestType,HashMap<String,String> paramaters) {		
		this.maxRetry=3;
		this.currentRetry=0;
		this.parameters=paramaters;
		this.requestType=requestType;
	}
	
	public Request(RequestType requestType,String baseURL,String resource,Class<T> modelClass,HttpMethod method,HashMap<String,String> paramaters) {
		this.baseURL=baseURL;
		this.maxRetry=3;
		this.currentRetry=0;
		this.resource=resource;
		this.modelClass=modelClass;
		this.httpMethod=method;
		this.parameters=paramaters;
		this.requestType=requestType;
	}
	
	public String getBaseURL() {
		return baseURL;
	}

	public int getCurrentRetry() {
		return currentRetry;
	}

	public HttpMethod getHttpMethod() {
		return httpMethod;
	}

	public int getMaxRetry() {
		return maxRetry;
	}

	public Class<T> getModelClass() {
		return modelClass;
	}

	public HashMap<String, String> getParameters() {
		return parameters;
	}

	public RequestType getRequestType() {
		return requestType;
	}

	public String getResource() {
		return resource;
	}

	/**
	 * RequestFactory calls this after each resend and stops resending once currentRetry reaches
	 * maxRetry. With a limit of 3, the counter values 0, 1 and 2 allow three resends.
	 */
	public void incrementCurrent() {
		this.currentRetry++;
	}

	public void setBaseURL(String baseURL) {
		this.baseURL = baseURL;
	}

	public void setCurrentRetry(int currentRetry) {
		this.currentRetry = currentRetry;
	}

	public void setHttpMethod(HttpMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	public void setMaxRetry(int maxRetry) {
		this.maxRetry = maxRetry;
	}

	public void setModelClass(Class<T> modelClass) {
		this.modelClass = modelClass;
	}

	public void setParameters(HashMap<String, String> parameters) {
		this.parameters = parameters;
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}
	
}
