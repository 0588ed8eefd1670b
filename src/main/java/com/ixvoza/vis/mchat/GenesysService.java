/*
 * Runs one chat session as an unbound Android service driven by intent extras. A "service Mchat"
 * intent fetches a session ID and then starts the chat. When the start succeeds, a one-shot
 * session-timeout timer and a repeating refresh timer begin. Each refresh tick posts any pending
 * client message and hands the transcript rows to the chat listener. The first agent row triggers
 * the post-chat request when it is enabled. A disconnect stops both timers, and once its call
 * returns it reports the post-chat URL or error and stops the service.
 */
package com.ixvoza.vis.mchat;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.ixvoza.vis.mchat.network.HttpMethod;
import com.ixvoza.vis.mchat.network.Request;
import com.ixvoza.vis.mchat.network.RequestFactory;
import com.ixvoza.vis.mchat.network.RequestType;
import com.ixvoza.vis.mchat.network.VFChatError;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class GenesysService extends Service{
	
	private final String tag = "chat";
	private final String protocolSeparator = "://";

	/**
	 * sessionID is null until the session request succeeds, and formatResource puts it into every
	 * later resource. clientMessage holds at most one pending message, so a second send before the
	 * next tick replaces the first.
	 */
	private String genesysBaseURL, postChatBaseURL, sessionIDResource, postChatResourceURL, sessionID, agentName, clientMessage, selectedTopic;
	private UrlConfig urlConfig;
	private MasterConfig config; 
	private GenesysStart genesysStart;
	private Timer refreshRequestTimer, sessionTimeoutTimer;
	/**
	 * Set when the first agent row is seen, so the agent name and post-chat request are taken only
	 * once per service instance.
	 */
	private boolean agentNameChecked;
	/**
	 * Stays null unless the post-chat request fails; passed with postChatURL to post-chat
	 * listeners in destroyService.
	 */
	private VFChatError postChatError;
	private VFChat vfChat;
	private VFChatListener chatListener;
	/**
	 * Empty until the post-chat request succeeds; destroyService reports whatever it holds at that
	 * moment.
	 */
	private String postChatURL;
	
	@Override
	public IBinder onBind(Intent intent) {
		
		// Started-only service: binding returns no binder, so callers drive it with startService
		// intents.
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		
		agentName = "";
		postChatURL = "";
		genesysBaseURL = "";
		vfChat = VFChat.getVFChat();
		config = vfChat.getMasterConfig();
		urlConfig = config.getUrlConfig();
		// Must run after urlConfig is read, because it copies the base URL and session resource
		// from it.
		setGenesysAdapter();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		super.onStartCommand(intent, flags, startId);
		// Only the first key found in the order below is handled; any other extras in the same
		// intent are ignored.
		Bundle destroyBundle = intent.getExtras();
		
		if (destroyBundle.containsKey("service Mchat")) {
			
			clientMessage = null;
			startSessionIDRequest();
		}
		else if (destroyBundle.containsKey("sendMessage Mchat")) {
			
			// Uses the same monitor as the synchronized startRefreshRequest. A message is
			// therefore set either before a refresh reads and clears it or after, never in
			// between.
			synchronized (this) {
				
				clientMessage = destroyBundle.getString("sendMessage Mchat");
			}
		}
		else if (destroyBundle.containsKey("typingStatus Mchat")) {
			
			if(destroyBundle.getBoolean("typingStatus Mchat")) {
				
				startTypingStartRequest();
			}
			else {
				
				startTypingStopRequest();
			}
		}
		else if (destroyBundle.containsKey("disconnect Mchat")) {
			
			startChatDisconnectRequest();
		}
		
		// The system does not recreate the service after killing it, so a killed session is not
		// resumed.
		return Service.START_NOT_STICKY;
	}
	
	private void stopRefreshRequestTimer() {
		
		// stop handling refresh requests 
		if (refreshRequestTimer != null) {
			
			refreshRequestTimer.cancel();
			// purge drops cancelled tasks from the queue. A cancelled Timer cannot be scheduled
			// again, which is why startRefreshRequestTimer builds a new one.
			refreshRequestTimer.purge();
		}
	}
	
	private void stopSessionTimeoutTimer() {
		
		if (sessionTimeoutTimer != null) {
			
			sessionTimeoutTimer.cancel();
		}
	}
	
	private void destroyTimers() {
		
		stopRefreshRequestTimer();
		stopSessionTimeoutTimer();
	}
	
	private void destroyService() {
		
		vfChat.notifyPostChatListeners(postChatURL, postChatError);
		vfChat.destroyChat();
		stopSelf();
	}
	
	// Strips a leading "/" and fills in the session ID
	private String formatResource(String restResource) {
		
		// Example: "/chats/{session-ID}/refresh" with sessionID "a1" becomes "chats/a1/refresh". A
		// lone "/" is kept because of the length check, and null passes through unchanged.
		if (restResource != null) {
			
			if (restResource.length() > 1 && restResource.charAt(0) == '/') {
				
				// replaceFirst takes a regex, but "/" matches literally, and its first match is
				// the leading slash checked above.
				restResource = restResource.replaceFirst("/", "");
			}

			if (restResource.contains("{session-ID}")) {
				
				restResource = restResource.replace("{session-ID}", sessionID);
			}
		}
		
		return restResource;
	}
	
	// Sets genesysBaseURL, sessionIDResource
	private void setGenesysAdapter() {
		
		// If the lookup throws or no base URL is set, genesysBaseURL stays empty and
		// sessionIDResource stays null, so startSessionIDRequest sends nothing.
		try {
			if (urlConfig != null && config.getUrlConfig().getGenesysBaseUrl() != null) {
				
				genesysBaseURL = urlConfig.getGenesysBaseUrl();
				sessionIDResource = urlConfig.getGenesysGetSession();
			}
		}
		catch (Exception e) {
		}
	}
	
	private void startSessionIDRequest() {
		
		if (sessionIDResource != null) {
			
			Log.d(tag, "launchSessionIDRequest");
			
			// Posts with no body. The returned ID must be stored before startChatStartRequest
			// runs, since that resource and all later ones embed it.
			new RequestFactory<GenesysSession>(new Request<GenesysSession>(RequestType.GetSession, genesysBaseURL, formatResource(sessionIDResource), GenesysSession.class, HttpMethod.Post, null)) {
				
				@Override
				public void success(GenesysSession result) {
					
					sessionID = result.getId();
					
					startChatStartRequest();
				}
			}.executeRequest();
		}
	}
	
	// Automatically extracts postChat resourceURL from urlConfig.postChatURL
	private void startPostChatRequest() {
		
		Log.d(tag, "launchPostChatRequest");
		
		if (config.getUrlConfig() != null && config.getUrlConfig().getPostChatUrl() != null) {
			
			try {
				// This local URL shadows the postChatURL field only inside the try block; the
				// field itself is set in the success callback below.
				URL postChatURL = new URL(config.getUrlConfig().getPostChatUrl());
				postChatBaseURL = postChatURL.getProtocol() + protocolSeparator + postChatURL.getAuthority();
				postChatResourceURL = postChatURL.getFile();
				
				postChatResourceURL = postChatResourceURL.replaceFirst("/", ""); // Removes prepended "/"
			}
			catch (MalformedURLException e) {
				
				e.printStackTrace();
			}
		}
		
		// Sent only when a language is known and both the resource and the topic exist. Otherwise
		// post-chat listeners later get an empty URL and a null error.
		if (vfChat != null && vfChat.getLanguage() != null) {
			
			if (postChatResourceURL != null && selectedTopic != null) {
				
				String resource = postChatResourceURL.replace("{language}", vfChat.getLanguage());
				// Example: topic "billing_mobile" fills {chat-topic-id} with "billing". agentName
				// comes from the first agent transcript row.
				resource = resource.replace("{chat-topic-id}", selectedTopic.replace("_mobile", ""));
				resource = resource.replace("{agent-name}", agentName);
				
				new RequestFactory<String>(new Request<String>(RequestType.postChat, postChatBaseURL, resource, String.class, HttpMethod.Get, new HashMap<String, String>())) {
					
					@Override
					public void failure(VFChatError error) {
						
						postChatError = new VFChatError(700, "");
					}
					
					@Override
					public void success(String result) {
						
						super.success(result);
						
						try {
							
							// The response body is parsed as a URL and only its path and query are
							// kept. They are joined to the configured base, so the stored URL
							// always uses the configured scheme and authority.
							URL postChatLocationHeader = new URL(result);
							postChatURL = postChatBaseURL + postChatLocationHeader.getFile();
							Log.d(tag, postChatURL);
						}
						catch (MalformedURLException e) {
							
							Log.d(tag, "launchPostChatError " + result);
							
							// A body that is not a URL leaves postChatURL empty and records code
							// 800 with the body as its text.
							postChatError = new VFChatError(800, result);
						}
					}
				}.executeRequest();
			}
		}
	}
	
	private void startChatStartRequest() {
		
		if (urlConfig != null && urlConfig.getGenesysChatStart() != null) {
			
			Log.d(tag, "launchChatStartRequest");
			
			// The topic the chat starts with also names the post-chat survey.
			selectedTopic = vfChat.getChatStartParameters().get("selectedTopic");
			
			// The chat-start parameters go out as the body. On success the timeout timer starts
			// before the refresh timer, whose first tick runs at once.
			new RequestFactory<GenesysStart>(new Request<GenesysStart>(RequestType.ChatStart, genesysBaseURL, formatResource(urlConfig.getGenesysChatStart()), GenesysStart.class, HttpMethod.Post, vfChat.getChatStartParameters())) {
				
				@Override
				public void success(GenesysStart result) {
					
					genesysStart = result;
					
					startSessionTimeoutTimer();
					startRefreshRequestTimer();
				}
			}.executeRequest();
		}
	}
	
	private synchronized void startRefreshRequest() {
		
		if (urlConfig != null && urlConfig.getGenesysRefresh() != null) {
			
			// While the chat head is in the background, polling is skipped unless a message is
			// waiting to be sent.
			if (!ChatHeadService.chatHeadBackground || clientMessage != null) {
				
				Log.d(tag, "launchRefreshRequest");
								
				HashMap<String, String> requestBody = new HashMap<String, String>();
				// The value is null on plain polling ticks, so each refresh also serves as the
				// send call.
				requestBody.put("message", clientMessage);
				
				new RequestFactory<GenesysRefresh>(new Request<GenesysRefresh>(RequestType.Refresh, genesysBaseURL, formatResource(urlConfig.getGenesysRefresh()), GenesysRefresh.class, HttpMethod.Post, requestBody)) {

					@Override
					public void failure(VFChatError error) {
						
						super.failure(error);
						
						// Example: 503 keeps both timers, so polling retries on the next tick,
						// while 404 or 600 stops them. The service itself is not stopped here.
						if (error.getCode() >= 600 || error.getCode() < 500) { // Do not end chat if code = 5xx
							
							destroyTimers();
						}
					}

					@Override
					public void success(GenesysRefresh result) {
						
						chatListener = vfChat.getChatListener();
						
						ArrayList<ArrayList<String>> transcriptToShow = result.getTranscriptToShow();
						
						// A response without a transcript becomes an empty list, so the agent
						// check and listener still run.
						if (transcriptToShow == null) {
							
							transcriptToShow = new ArrayList<ArrayList<String>>();
						}
						
						// Runs before the disconnection row is added, and even when no listener is
						// registered.
						setNameofFirstAgent(transcriptToShow);
						
						if (chatListener != null) {
							
							// The disconnected state is acted on only when a listener is
							// registered.
							if (result.getChatIxnState().equals("DISCONNECTED")) {
								
								Log.d(tag, "Diconnet");
								
								vfChat.setChatDisconnected(true);
								
								destroyTimers();
								
								// Synthetic row in the five-entry layout, with the disconnection
								// text at index 2 and "EXTERNAL" rather than "AGENT" at index 4.
								ArrayList<String> disconnectionMessage = new ArrayList<String>();
								disconnectionMessage.add("Message.Text");
								disconnectionMessage.add("");
								disconnectionMessage.add(vfChat.getDisconnectionMessage());
								disconnectionMessage.add("");
								disconnectionMessage.add("EXTERNAL");
								
								transcriptToShow.add(disconnectionMessage);
							}
							
							chatListener.onMessagesReceived(transcriptToShow, result.getChatIxnState());
							
							try {
								
								Log.d(tag, result.getChatIxnState());
								
								// Re-reads the response's list, which is the same list when the
								// response had one, so the added row is logged too. When the
								// transcript is missing, the first size() call throws and the
								// catch ends logging.
								for (int i = 0; i < result.getTranscriptToShow().size(); i++) {
									
									for (int j = 0; j < result.getTranscriptToShow().get(i).size(); j++) {
										
										Log.d(tag, result.getTranscriptToShow().get(i).get(j));
									}
								}
							}
							catch (Exception e) {
								
								e.printStackTrace();
							}
						}
					}
				}.executeRequest();
				
				// Reset timer
				if (clientMessage != null) {
					
					// Sending a message restarts the full timeout; ticks without a message leave
					// the countdown running.
					stopSessionTimeoutTimer();
					startSessionTimeoutTimer();
				}
				
				// The message is already copied into requestBody. Being inside the synchronized
				// method keeps onStartCommand from writing a new one between send and clear.
				clientMessage = null;
			}
		}
	}
	
	private void startChatDisconnectRequest() {
		
		// stop handling refresh requests 
		destroyTimers();
		
		// Every outcome of the disconnect call, including an exception while building it, ends in
		// destroyService. destroyService reports post-chat results and stops the service.
		try {
			
			if (urlConfig != null && urlConfig.getGenesysDisconnect() != null) {
				
				Log.d(tag, "launchChatDisconnectRequest");
				
				new RequestFactory<GenesysDisconnect>(new Request<GenesysDisconnect>(RequestType.Disconnect, genesysBaseURL, formatResource(urlConfig.getGenesysDisconnect()), GenesysDisconnect.class, HttpMethod.Post, new HashMap<String, String>())) {
					
					@Override
					public void failure(VFChatError error) {
						
						super.failure(error);
						
						destroyService();
					}
					
					@Override
					public void success(GenesysDisconnect result) {
						
						super.success(result);
						
						destroyService();
					}
				}.executeRequest();
			}
		}
		catch (Exception e) {
			
			destroyService();
		}
	}
	
	private void startTypingStartRequest() {
		
		if (urlConfig != null && urlConfig.getGenesysStartTyping() != null) {
			
			Log.d(tag, "launchTypingStartRequest");
			
			new RequestFactory<GenesysTypingStart>(new Request<GenesysTypingStart>(RequestType.TypingStart, genesysBaseURL, formatResource(urlConfig.getGenesysStartTyping()), GenesysTypingStart.class, HttpMethod.Post, new HashMap<String, String>())).executeRequest();
		}
	}
	
	private void startTypingStopRequest() {
		
		if (urlConfig != null && urlConfig.getGenesysStopTyping() != null) {
			
			Log.d(tag, "launchTypingStopRequest");
			
			new RequestFactory<GenesysTypingStop>(new Request<GenesysTypingStop>(RequestType.TypingStop, genesysBaseURL, formatResource(urlConfig.getGenesysStopTyping()), GenesysTypingStop.class, HttpMethod.Post, new HashMap<String, String>())).executeRequest();
		}
	}
	
	private void startRefreshRequestTimer() {
		
		// A new Timer for each call. The task runs on the timer's own thread, first with no delay
		// and then every getRefreshRate() milliseconds under fixed-delay scheduling.
		refreshRequestTimer = new Timer();
		
		refreshRequestTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				
				startRefreshRequest();				
			}
		}, 0, vfChat.getRefreshRate());
	}
	
	private void startSessionTimeoutTimer() {
		
		// A timeout of zero or less means no expiry timer is created.
		if (vfChat.getTimeout() > 0) {
			
			sessionTimeoutTimer = new Timer();
	
			sessionTimeoutTimer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					
					// On expiry both timers stop before listeners are told the session expired, so
					// no refresh follows the notice.
					destroyTimers();
					
					vfChat.notifyListenersOnSessionExpired();
				}
			}, vfChat.getTimeout());
		}
	}
	
	private void setNameofFirstAgent(ArrayList<ArrayList<String>> chatMessages) {
		
		// Scans only until the first agent row; rows without exactly five entries are skipped.
		if (!agentNameChecked && chatMessages.size() > 0) {
			
			for (int i = 0; i < chatMessages.size(); i++) {
				
				// Example: ["Message.Text", "Support", "Hi", "", "AGENT"] sets agentName to
				// "Support".
				if (chatMessages.get(i).size() == 5 && chatMessages.get(i).get(4).equals("AGENT")) {
					
					agentName = chatMessages.get(i).get(1);
					agentNameChecked = true;
					
					if (vfChat.isPostChatEnabled()) {
						
						// agentName must be set first, since the post-chat resource embeds it.
						startPostChatRequest();
					}
					
					break;
				}
			}
		}
	}
}
