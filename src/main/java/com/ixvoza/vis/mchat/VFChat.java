/*
 * Holds the process-wide chat client state (host-app settings, pre-chat answers, listeners and the
 * master config) and turns calls into Intents for GenesysService and the floating ChatHeadService.
 * A host app sets a context and settings, then calls initChat, which validates input, runs the
 * config service and marks the chat initialized. viewChatHead and disconnectChat do nothing useful
 * before that point, and the request methods need a context and a loaded URL config. Starting a
 * chat copies pre-chat parameters and survey answers into chatStartParameters, then starts
 * GenesysService. Session events are posted to the main thread and fanned out to every registered
 * session listener.
 */
package com.ixvoza.vis.mchat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.ixvoza.vis.mchat.lmlisteners.AgentAvailabilityListener;
import com.ixvoza.vis.mchat.lmlisteners.ChatHeadStatusListener;
import com.ixvoza.vis.mchat.lmlisteners.ChatSessionListener;
import com.ixvoza.vis.mchat.lmlisteners.ClickToCallListener;
import com.ixvoza.vis.mchat.lmlisteners.PostChatListener;
import com.ixvoza.vis.mchat.network.HttpMethod;
import com.ixvoza.vis.mchat.network.RequestManager;
import com.ixvoza.vis.mchat.network.RequestType;
import com.ixvoza.vis.mchat.network.VFChatError;
import com.ixvoza.vis.mchat.prechat.PreChatBoolParameter;
import com.ixvoza.vis.mchat.prechat.PreChatListParameter;
import com.ixvoza.vis.mchat.prechat.PreChatParameter;
import com.ixvoza.vis.mchat.prechat.PreChatStringParameter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Only one instance lives at a time, reached through getVFChat. destroyChat clears it, so the next
 * getVFChat builds a fresh instance with default settings and no listeners.
 */
public final class VFChat {

	private static VFChat vfChat = null;
	/**
	 * The chat server (scheme, host and port) that the URL config's {server} stands for. A host
	 * app or a test points it at another server before initChat.
	 */
	public static String serverUrl = "https://chat.provider.example";
	/**
	 * Set through customizeRequest or setPreChatParameters, and null until then.
	 * initChatStartParameters copies their keyed values into chatStartParameters.
	 */
	private ArrayList<PreChatParameter> preChatParameters;
	private int preChatVisibiltiyConfig;
	/**
	 * Each flag turns true once its setter runs, so other code can tell a set value from the zero
	 * default.
	 */
	private boolean visibiltiyConfigSetted, urlConfigSetted;
	private ArrayList<Integer> messageConfigs, chatTopicsConfigs, profanityConfigs, localizationConfigs;
	/**
	 * timeout stays -1 until set. refreshRate starts at 2000, and setRefreshRate never lets it
	 * drop below 1000.
	 */
	private int timeout = -1, refreshRate = 2000;
	private VFChatListener chatListener;
	private Context context;
	/**
	 * Collects key/value pairs for starting a chat. Entries are added or overwritten by key but
	 * never removed in this class, so values from earlier calls stay until the same key is written
	 * again.
	 */
	private HashMap<String, String> chatStartParameters;
	private String postChatURL, language;
	/**
	 * skipPreChat defaults to true, so viewChatHead starts the chat right away and no survey
	 * answers are added unless the host turns it off.
	 */
	private boolean postChatEnabled = false, skipPreChat = true, skipValidation = true;
	private int urlConfig, controlWidth;
	/**
	 * These are sets, so registering the same listener twice keeps one entry, and notification
	 * order is not registration order.
	 */
	private HashSet<ChatSessionListener> chatSessionListeners;
	private HashSet<PostChatListener> postChatListeners;
	private boolean chatInitialized;
	private String disconnectionMessage;
	private final String vfChatTag = "vfChat";
	private PreChat preChat;
	/**
	 * Kept in fields so the anonymous Runnables in sendMessage and typingStatus can read the
	 * latest value.
	 */
	private String clientMessage;
	private boolean isStartedTyping;
	private Intent chatHeadIntent, genesysIntent;
	/**
	 * Set by the first successful viewChatHead and never reset here, so later calls only maximize
	 * the chat head.
	 */
	private boolean chatHeadStarted;
	/**
	 * -1 means no topic is chosen, and startChat then leaves the pre-chat topic untouched.
	 */
	private int selectedChatTopicIndex = -1;
	private NotificationListener notificationListener;
	private MasterConfig masterConfig;
	private VFChatValidation chatValidation;
	private ChatHeadStatusListener chatHeadListener;
	/**
	 * Set by disconnectChat or setChatDisconnected. While true, session errors are no longer
	 * passed to listeners.
	 */
	private boolean chatDisconnected;

	/**
	 * Creates the collections and helpers that later code uses without null checks.
	 * preChatParameters, the config lists and context stay null until set.
	 */
	private VFChat() {
		preChat = new PreChat();
		masterConfig = new MasterConfig();
		postChatListeners = new HashSet<PostChatListener>();
		chatStartParameters = new HashMap<String, String>();
		chatSessionListeners = new HashSet<ChatSessionListener>();
	}

	/**
	 * 
	 * @return an instance of VFChat
	 */
	public static VFChat getVFChat() {
		// Creates the instance lazily on the first call and returns that same object until
		// destroyChat clears it.
		if (vfChat == null)
			vfChat = new VFChat();
		return vfChat;
	}

	/**
	 * Each parameter type contributes its key and a string value: strings as they are, booleans
	 * through toString and lists through their selected key. An entry with a null key or value is
	 * skipped. For example, a bool parameter with key "x" and value true becomes x=true.
	 */
	@SuppressWarnings("unchecked")
	private void initChatStartParameters() {
		if (preChatParameters != null) {
			for (int i = 0; i < preChatParameters.size(); i++) {
				PreChatParameter parameter = preChatParameters.get(i);
				if (parameter != null) {
					if (parameter instanceof PreChatStringParameter) {
						PreChatStringParameter stringParameter = (PreChatStringParameter) parameter;
						if (stringParameter.getKey() != null
								&& stringParameter.getValue() != null)
							chatStartParameters.put(stringParameter.getKey(),
									stringParameter.getValue());
					} else if (parameter instanceof PreChatBoolParameter) {
						PreChatBoolParameter boolParameter = (PreChatBoolParameter) parameter;
						if (boolParameter.getKey() != null
								&& boolParameter.getValue() != null)
							chatStartParameters.put(boolParameter.getKey(),
									boolParameter.getValue().toString());
					} else if (parameter instanceof PreChatListParameter<?>) {
						// The element type of the list is unknown here, but only getKey and
						// getSelectedKey are used, and both yield strings.
						PreChatListParameter<Object> listParameter = (PreChatListParameter<Object>) parameter;
						if (listParameter.getKey() != null
								&& listParameter.getSelectedKey() != null)
							chatStartParameters.put(listParameter.getKey(),
									listParameter.getSelectedKey());
					}
				}
			}
		}
	}

	/**
	 * Needs chatValidation, which initChat creates first. A failed config validation reaches
	 * initChat or setLanguage as a VFChatException.
	 */
	private void startConfigService() throws VFChatException {
		new ConfigService().startService();
		chatValidation.validateConfigValues();
	}

	private void stopChatHead() {
		context.stopService(chatHeadIntent);
	}

	protected void chatMaximized() {
		if (chatHeadListener != null)
			chatHeadListener.onChatHeadMaximized();
	}

	protected void chatMinimized() {
		if (chatHeadListener != null)
			chatHeadListener.onChatHeadMinimized();
	}

	/**
	 * Throws code 901 when no context is set and code 910 when the master config holds no URL
	 * config. Otherwise a fresh RequestManager runs the request and reports to the listener.
	 */
	public <T> void checkAgentAvailability(
			AgentAvailabilityListener<T> agentAvailabiltyListener)
			throws VFChatException {
		if (context == null)
			throw new VFChatException(901,
					"Starting request before setting context. Please set the context first.");
		if (masterConfig.getUrlConfig() == null)
			throw new VFChatException(910,
					"Starting request before initializing VFChat.");
		new RequestManager<T>()
				.startAgentAvailabiltyRequest(agentAvailabiltyListener);
	}

	/**
	 * Applies the same two guards as checkAgentAvailability, then starts the click-to-call
	 * request.
	 */
	public <T> void clickToCall(ClickToCallListener<T> clickToCallListener)
			throws VFChatException {
		if (context == null)
			throw new VFChatException(901,
					"Starting request before setting context. Please set the context first.");
		if (masterConfig.getUrlConfig() == null)
			throw new VFChatException(910,
					"Starting request before initializing VFChat.");
		new RequestManager<T>().startClickToCallRequest(clickToCallListener);
	}

	/**
	 * 
	 * @param requestType
	 *            ,RequestType of the request (not used).
	 * @param chatParameters
	 *            , ArrayList<PreChatParameter> the pre-chat parameters added
	 *            to the chat start parameters.
	 */
	public void customizeRequest(RequestType requestType,
			ArrayList<PreChatParameter> chatParameters) {
		// Replaces the stored parameters, then merges them into the start parameters. Existing
		// keys are overwritten and all other keys are kept.
		setPreChatParameters(chatParameters);
		initChatStartParameters();
	}

	/***
	 * 
	 * @param requestType
	 *            ,RequestType to identify if the request is the
	 *            AgentAvalabiliy or the ClickToCall request.
	 * @param requestParameters
	 *            ,HashMap<String, String> the chatParameters for the request.
	 * @param httpMethod
	 *            , indicates the http method used in the http request.
	 * @param zClass
	 *            , Represents the class of the deserialized response;
	 */
	public <T> void customizeRequest(RequestType requestType,
			HashMap<String, String> requestParameters, HttpMethod httpMethod,
			Class<T> zClass) {
		RequestManager<T> requestManager = new RequestManager<T>();
		if (requestType != null && httpMethod != null && masterConfig != null
				&& masterConfig.getUrlConfig() != null) {
			if (requestType.equals(RequestType.AgentAvalabiliy)
					&& masterConfig.getUrlConfig().getUiApiUrl() != null) {
				try {
					URL url = new URL(masterConfig.getUrlConfig().getUiApiUrl());
					String baseUrl = url.getProtocol() + "://"
							+ url.getAuthority();
					String serviceName = url.getFile();
					// The base ends without a slash, so the leading slash of the path is dropped
					// before the two parts are handed on.
					if (!serviceName.isEmpty() && serviceName.charAt(0) == '/')
						serviceName = serviceName.replaceFirst("/", "");
					requestManager.customizeRequest(requestType, baseUrl,
							serviceName, requestParameters, httpMethod, zClass);
				} catch (MalformedURLException e) {
					// A malformed URL leaves the request as it was, without reporting an error.
					return;
				}
			}
			// A separate if rather than an else: click-to-call uses the configured Genesys base
			// URL and path as given, and needs both to be present.
			if (requestType.equals(RequestType.ClickToCall)
					&& masterConfig.getUrlConfig().getGenesysBaseUrl() != null
					&& masterConfig.getUrlConfig().getGenesysClickToCall() != null)
				requestManager.customizeRequest(requestType,
						masterConfig.getUrlConfig().getGenesysBaseUrl(),
						masterConfig.getUrlConfig().getGenesysClickToCall(),
						requestParameters, httpMethod, zClass);
		}
	}

	void destroyChat() {
		// Failures while stopping the chat head are printed and ignored, so the singleton is still
		// cleared.
		try {
			stopChatHead();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		vfChat = null;
		Log.d(vfChatTag, "chat destroyed");
	}

	public void disconnectChat() {
		// Only acts after initChat. The disconnected flag is set before the service call, so
		// errors raised afterwards are not passed to listeners.
		if (chatInitialized) {
			chatDisconnected = true;
			Intent intent = new Intent(context, GenesysService.class);
			intent.putExtra(VFChatConstants.GENESYS_SERVICE_DISCONNECT, true);
			context.startService(intent);
		}
	}

	VFChatListener getChatListener() {
		return chatListener;
	}

	HashMap<String, String> getChatStartParameters() {
		return chatStartParameters;
	}

	ArrayList<Integer> getChatTopicsConfigs() {
		return chatTopicsConfigs;
	}

	Context getContext() {
		return context;
	}

	public int getControlWidth() {
		return controlWidth;
	}

	public String getDisconnectionMessage() {
		return disconnectionMessage;
	}

	String getLanguage() {
		return language;
	}

	ArrayList<Integer> getLocalizationConfigs() {
		return localizationConfigs;
	}

	MasterConfig getMasterConfig() {
		return masterConfig;
	}

	ArrayList<Integer> getMessagesConfigs() {
		return messageConfigs;
	}

	public String getPostChatURL() {
		return postChatURL;
	}

	PreChat getPreChat() {
		return preChat;
	}

	ArrayList<PreChatParameter> getPreChatParameters() {
		return preChatParameters;
	}

	int getPreChatVisibiltiyConfig() {
		return preChatVisibiltiyConfig;
	}

	ArrayList<Integer> getProfanityConfigs() {
		return profanityConfigs;
	}

	public int getRefreshRate() {
		return refreshRate;
	}

	int getSelectedChatTopicIndex() {
		return selectedChatTopicIndex;
	}

	int getTimeout() {
		return timeout;
	}

	int getUrlConfigs() {
		return urlConfig;
	}

	void incrementNotification() {
		// Requires a listener registered through setOnNotificationListener.
		notificationListener.onNewNotification();
	}

	public void initChat() throws VFChatException {
		// A second call after a successful init throws code 900. chatInitialized is set only after
		// validation and the config service succeed, so an init that threw can be called again.
		if (chatInitialized)
			throw new VFChatException(900,
					"Multiple initialization for VFChat. Please initialize the VFChat once.");
		chatValidation = new VFChatValidation();
		chatValidation.validateLMDevCodeInput();
		startConfigService();
		chatInitialized = true;
	}

	public boolean isChatInitialized() {
		return chatInitialized;
	}

	public boolean isPostChatEnabled() {
		return postChatEnabled;
	}

	boolean isPreChatVisibiltiyConfigSetted() {
		return visibiltiyConfigSetted;
	}

	public boolean isSkipPreChat() {
		return skipPreChat;
	}

	public boolean isSkipValidation() {
		return skipValidation;
	}

	boolean isUrlConfigSetted() {
		return urlConfigSetted;
	}

	public void maximizeChatHead() {
		// Sends the request as an Intent extra to ChatHeadService and needs a context to be set.
		Intent intent = new Intent(context, ChatHeadService.class);
		intent.putExtra(VFChatConstants.CHAT_HEAD_MAXIMIZE, true);
		context.startService(intent);
	}

	public void minimizeChatHead() {
		Intent intent = new Intent(context, ChatHeadService.class);
		intent.putExtra(VFChatConstants.CHAT_HEAD_MINIMIZE, true);
		context.startService(intent);
	}

	void notifyListenersOnSessionBackground() {
		notifySessionListener(3, null);

	}

	void notifyListenersOnSessionClosed() {

		notifySessionListener(2, null);
	}

	/**
	 * Skipped once the chat is marked disconnected.
	 */
	public void notifyListenersOnSessionError(VFChatError error) {
		if (!chatDisconnected)
			notifySessionListener(1, error);
	}

	void notifyListenersOnSessionExpired() {
		notifySessionListener(0, null);
	}

	void notifyPostChatListeners(String url, VFChatError error) {
		// Runs each listener on the calling thread, unlike the session listeners.
		for (PostChatListener postChatListener : postChatListeners)
			postChatListener.onPostChatFinished(url, error);
	}

	/**
	 * Type codes are 0 for expired, 1 for error, 2 for closed and anything else for background
	 * termination. Listeners run on the context's main looper. For codes 0 to 2, every listener is
	 * told and then disconnectChat runs. Exceptions while posting, for example with no context
	 * set, are printed and dropped.
	 */
	void notifySessionListener(final int type, final VFChatError error) {
		try {
			Handler handler = new Handler(context.getMainLooper());
			handler.post(new Runnable() {

				@Override
				public void run() {
					Iterator<ChatSessionListener> iChatSessionListener = chatSessionListeners
							.iterator();
					ChatSessionListener sessionListener;
					while (iChatSessionListener.hasNext()) {
						sessionListener = iChatSessionListener.next();
						if (sessionListener != null) {
							if (type == 0)
								sessionListener.onChatSessionExpired();
							else if (type == 1)
								sessionListener.onChatSessionError(error);
							else if (type == 2)
								sessionListener.onChatSessionClosed();
							else {
								// background termination is reported to the first listener only, without disconnecting
								sessionListener.onChatSessionBackgroundTerminated();
								return;
							}
						}

					}
					disconnectChat();
				}
			});
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	void sendMessage(String message) {

		// Runs the Runnable directly on the caller's thread. The text travels to GenesysService as
		// an Intent extra.
		clientMessage = message;
		Runnable r = new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context, GenesysService.class);
				intent.putExtra(VFChatConstants.GENESYS_SERVICE_SEND_MESSAGE,
						clientMessage);
				context.startService(intent);
			}
		};
		r.run();

	}

	public void setChatDisconnected(boolean chatDisconnected){
		this.chatDisconnected = chatDisconnected;
	}
	
	public void setChatHeadStatusListener(ChatHeadStatusListener chatHeadListener){
		this.chatHeadListener = chatHeadListener;
	}
	
	void setChatListener(VFChatListener chatListener) {
		this.chatListener = chatListener;
	}

	public void setChatSessionListener(ChatSessionListener chatSessionListener) {
		this.chatSessionListeners.add(chatSessionListener);
	}

	public void setChatTopicsConfigs(ArrayList<Integer> chatTopicsConfigs) {
		this.chatTopicsConfigs = chatTopicsConfigs;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setControlWidth(int controlWidth) {
		this.controlWidth = controlWidth;
	}

	public void setDisconnectionMessage(String disconnectionMessage) {
		this.disconnectionMessage = disconnectionMessage;
	}

	public void setEmail(String email) {
		preChat.setEmail(email);
	}

	public void setLanguage(String language) throws VFChatException {
		// After init, a language change reruns the config service and validation. Before init, the
		// value is only stored.
		this.language = language;
		if (chatInitialized)
			startConfigService();
	}

	public void setLocalizationConfigs(ArrayList<Integer> localizationConfigs) {
		this.localizationConfigs = localizationConfigs;
	}

	public void setMessage(String message) {
		preChat.setMessage(message);
	}

	public void setMessagesConfigs(ArrayList<Integer> messages) {
		this.messageConfigs = messages;
	}

	public void setMsisdn(String msisdn) {
		preChat.setMsisdn(msisdn);
	}

	public void setName(String name) {
		preChat.setFirstName(name);
	}

	void setOnNotificationListener(NotificationListener notificationListener) {
		this.notificationListener = notificationListener;
	}

	public void setPostChatEnabled(boolean postChatEnabled) {
		this.postChatEnabled = postChatEnabled;
	}

	public void setPostChatListener(PostChatListener postChatListener) {
		this.postChatListeners.add(postChatListener);
	}

	void setPreChatParameters(ArrayList<PreChatParameter> preChatParameters) {
		this.preChatParameters = preChatParameters;
	}

	public void setPreChatVisibiltiyConfig(int preChatVisibiltiyConfig) {
		this.preChatVisibiltiyConfig = preChatVisibiltiyConfig;
		visibiltiyConfigSetted = true;
	}

	public void setProfanityConfigs(ArrayList<Integer> profanityConfigs) {
		this.profanityConfigs = profanityConfigs;
	}

	public void setRefreshRate(int refreshRate) {
		// Values below 1000 are ignored. For example, setRefreshRate(500) keeps the current rate.
		if (refreshRate >= 1000)
			this.refreshRate = refreshRate;
	}

	public void setSelectedChatTopicIndex(int selectedChatTopicIndex) {
		this.selectedChatTopicIndex = selectedChatTopicIndex;
	}

	public void setSendChatTrascript(boolean sendChatTrascript) {
		preChat.setSendChatTrascript(sendChatTrascript);
	}

	public void setSkipPreChat(boolean skipPreChat) {
		this.skipPreChat = skipPreChat;
	}

	public void setSkipValidation(boolean skipValidation) {
		this.skipValidation = skipValidation;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setUrlConfig(int urlConfig) {
		this.urlConfig = urlConfig;
		urlConfigSetted = true;
	}

	public void setVodafoneCustomer(boolean vodafoneCustomer) {
		preChat.setVodafoneCustomer(vodafoneCustomer);
	}

	void startChat() {
		// Resolves the topic index to its key only when it falls within the configured topics.
		// With 3 topics, index 2 picks topics[2] and index 3 is ignored.
		if (selectedChatTopicIndex >= 0
				&& masterConfig.getChatTopicsConfig() != null
				&& masterConfig.getChatTopicsConfig().getTopics().length > selectedChatTopicIndex)
			preChat.setSelectedChatTopic(masterConfig.getChatTopicsConfig()
					.getTopics()[selectedChatTopicIndex].getKey());
		// What the user filled in the pre-chat survey goes with the chat start request.
		if (!skipPreChat)
			putPreChatParameters();
		// The GENESYS_SERVICE extra marks this Intent as a chat start, as opposed to the message,
		// typing and disconnect Intents.
		genesysIntent = new Intent(context, GenesysService.class);
		genesysIntent.putExtra(VFChatConstants.GENESYS_SERVICE, true);
		Runnable r = new Runnable() {

			@Override
			public void run() {
				context.startService(genesysIntent);
				// ChatHeadService is started again only when the pre-chat step was not skipped.
				if (!skipPreChat)
					context.startService(new Intent(context, ChatHeadService.class));
			}
		};
		r.run();
	}

	/**
	 * Adds the pre-chat survey's answers to the chat start parameters; empty fields are left out.
	 */
	private void putPreChatParameters() {
		String[][] fields = { { "firstName", preChat.getFirstName() },
				{ "lastName", preChat.getLastName() }, { "email", preChat.getEmail() },
				{ "msisdn", preChat.getMsisdn() }, { "message", preChat.getMessage() },
				{ "selectedTopic", preChat.getSelectedChatTopic() } };
		for (String[] field : fields)
			if (field[1] != null && !field[1].isEmpty())
				chatStartParameters.put(field[0], field[1]);
		// Unlike the text fields, these two flags are always added, even when false.
		chatStartParameters.put("customer", String.valueOf(preChat.isVodafoneCustomer()));
		chatStartParameters.put("sendTranscript", String.valueOf(preChat.isSendChatTrascript()));
	}

	void typingStatus(boolean isStatredTyping) {
		// Works like sendMessage: the flag is stored for the Runnable, then sent at once as a
		// boolean extra.
		this.isStartedTyping = isStatredTyping;
		Runnable r = new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(context, GenesysService.class);
				intent.putExtra(VFChatConstants.GENESYS_SERVICE_TYPING_STATUS,
						isStartedTyping);
				context.startService(intent);
			}
		};
		r.run();
	}

	public void viewChatHead() {

		// The first call after init starts the chat-head service, passing skipPreChat in the
		// CHAT_HEAD extra, and starts the chat at once when pre-chat is skipped. Any later call,
		// or a call before init, only maximizes the chat head.
		if (chatInitialized && !chatHeadStarted) {
			chatHeadIntent = new Intent(context, ChatHeadService.class);
			chatHeadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			chatHeadIntent.addCategory(Intent.CATEGORY_HOME);
			chatHeadIntent.putExtra(VFChatConstants.CHAT_HEAD, skipPreChat);
			context.startService(chatHeadIntent);
			if (skipPreChat)
				startChat();
			chatHeadStarted = true;
		}else{
			maximizeChatHead();
		}

	}
}
