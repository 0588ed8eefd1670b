/*
 * Keeps a process-wide map from RequestType to a configured Request, filled by customizeRequest.
 * The start methods wrap the stored Request in an anonymous RequestFactory whose success and
 * failure pass results to the given listener. If no request is stored for the type, nothing is
 * sent and the listener is never called.
 */
package com.ixvoza.vis.mchat.network;

import com.ixvoza.vis.mchat.VFChat;
import com.ixvoza.vis.mchat.lmlisteners.AgentAvailabilityListener;
import com.ixvoza.vis.mchat.lmlisteners.ClickToCallListener;

import java.util.HashMap;

/**
 *Network Util
 */
public final class RequestManager <T>{
	
	/**
	 * The map is static, so every instance shares it. A second customizeRequest call for the same
	 * type replaces the earlier Request, including its retry counter.
	 */
	private static HashMap<RequestType,Request> requests=new HashMap<RequestType,Request>();
	private VFChat vfChat;

	 public RequestManager() {
         this.vfChat=VFChat.getVFChat();
     }
	 
	 public void customizeRequest(RequestType requestType,String baseURL,String resource,HashMap<String,String> paramaters,HttpMethod method,Class<T> modelClass){
		 requests.put(requestType, new Request(requestType, baseURL, resource,modelClass, method, paramaters));
	 }
	 
	 public void customizeRequest(RequestType requestType,HashMap<String,String> parameters){		 
	  }
	 
	 public void startAgentAvailabiltyRequest(final AgentAvailabilityListener agentAvailabilityListener){
		 Request request=requests.get(RequestType.AgentAvalabiliy);
		 if(request!=null){			
			new RequestFactory<T>(request) {
				
				// Overriding failure bypasses RequestFactory's retry logic, so these calls are
				// never resent. Errors go to this listener rather than to VFChat's session
				// listeners, and they are dropped when the listener is null.
				@Override
				public void failure(VFChatError error) {
					if(agentAvailabilityListener!=null){
						agentAvailabilityListener.onAgentAvailabilityServiceFinished(null, error);
					}
				}

				@Override
				public void success(T object) {
					if(agentAvailabilityListener!=null){
						agentAvailabilityListener.onAgentAvailabilityServiceFinished(object,null);
					}
				}
				
			}.executeRequest();
		}
	 }
	 
	 public void startClickToCallRequest(final ClickToCallListener clickToCallListener){
		 Request request=requests.get(RequestType.ClickToCall);
		 if(request!=null){
			new RequestFactory<T>(request) {
				
				@Override
				public void failure(VFChatError error) {
					if(clickToCallListener!=null){
						clickToCallListener.onClickToCallServiceFinished(null, error);
					}
				}

				@Override
				public void success(T object) {
					if(clickToCallListener!=null){
						clickToCallListener.onClickToCallServiceFinished(object,null);
					}
					
				}
				
			}.executeRequest();
		 }		 
	 }	 
}
