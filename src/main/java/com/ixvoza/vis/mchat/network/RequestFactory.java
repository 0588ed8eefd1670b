/*
 * Sends one Request through a Retrofit RestAdapter that is rebuilt on every execution, using
 * JsonCleaner as the converter and the request's base URL as the endpoint. RequestFactoryCallBack
 * then routes the result into success or failure. failure resends the same request for the listed
 * codes while retries remain, and otherwise reports the error to VFChat's session listeners.
 * Subclasses override both methods to receive results.
 */
package com.ixvoza.vis.mchat.network;

import com.google.gson.Gson;
import com.ixvoza.vis.mchat.VFChat;

import retrofit.RestAdapter;

/**
 * A Request i.e Request Being Build With All Essentials So That It Can Be Fired
 */
public class RequestFactory <T>{     
	
	private RequestMethod method;
	private RestAdapter requestManagerAdapter;
	private Request request;
	
	public RequestFactory(Request request) {	
		this.request=request;
	}	
	
	private void setRequestMangerAdapter()
	{
		try {			
			requestManagerAdapter = new RestAdapter.Builder()
			        .setConverter(new JsonCleaner(new Gson()))
			        .setEndpoint(request.getBaseURL())
			        .build();
		}catch(Exception e){
			
		} 
	}
	
	public void executeRequest(){  
		setRequestMangerAdapter();
		if(requestManagerAdapter!=null){
			method = requestManagerAdapter.create(RequestMethod.class);			 
			// Any method other than Get is sent as a POST.
			if(request.getHttpMethod().equals(HttpMethod.Get))
				 method.requestGet(request.getResource(),request.getParameters(), new RequestFactoryCallBack<T>(this));
			else
				method.requestPost(request.getResource(),request.getParameters(), new RequestFactoryCallBack<T>(this));
		}	
	}
	
	/**
	 * Code 98989 comes from RequestFactoryCallBack when a body parses neither as the model class
	 * nor as an error object.
	 */
	public void failure(VFChatError error){
		// retry recoverable HTTP and parse errors until maxRetry is reached
		if((error.getCode()==400||error.getCode()==404||error.getCode()==406||error.getCode()==408||error.getCode()==500||error.getCode()==501||error.getCode()==502
				||error.getCode()==503||error.getCode()==504||error.getCode()==98989)&&(request.getMaxRetry()>request.getCurrentRetry()))
		{
			// The counter is raised after the resend has started, and the shared Request keeps it
			// across attempts.
			executeRequest();
			request.incrementCurrent();
		}else{
			VFChat.getVFChat().notifyListenersOnSessionError(error);
		}
		
	}

	public Request getRequest() {
		return request;
	}
    
    public void success(T object){
    	
    }
}
