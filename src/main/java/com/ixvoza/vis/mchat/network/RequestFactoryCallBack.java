/*
 * Receives the raw JSON string produced by JsonCleaner for one RequestFactory call and parses it
 * into the request's model class with Gson. It forwards the parsed object to factory.success, or a
 * VFChatError to factory.failure.
 */
package com.ixvoza.vis.mchat.network;

import com.google.gson.Gson;
import com.ixvoza.vis.mchat.Genesys;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A Call Back Reponse for Any Request Fired
 */
class RequestFactoryCallBack <T>implements Callback<String>{
	 
	 private RequestFactory factory;
	 private Class<T> typeClass;
	 /**
	  * 700 and the empty message stay in place when a transport error carries no HTTP response or
	  * message, for example a network failure.
	  */
	 private int code=700;
	 private String message="";
	 
	 
	 public RequestFactoryCallBack(RequestFactory<T> factory) {		
		this.factory=factory;
		this.typeClass= (Class<T>) this.factory.getRequest().getModelClass();
	}
	
    @Override
	public void failure(RetrofitError error) {
    	Response responseError=error.getResponse();
    	if(responseError!=null &&(error.getMessage()!= null)){
	    	message=error.getMessage();
	    	code=responseError.getStatus();
		}
    	factory.failure(new VFChatError(code, message));

	}
    
	@Override
	public void success(String string, Response arg1) {		
		T responseObject;
		try{
			responseObject = new Gson().fromJson(string, typeClass);
			
		}catch(Exception e){	
			try{
				// A body that fails to parse as the model is tried as an error object. If that
				// works, the code is 800 with its message; otherwise the code is 98989, which
				// RequestFactory treats as retryable.
				Genesys error= new Gson().fromJson(string,Genesys.class);
				code=800;
				message=error.getMessage();
				
			}catch(Exception e2){
				code=98989;
			}
			factory.failure(new VFChatError(code, message));
			return;
		}
		factory.success(responseObject);
		
	}

}
