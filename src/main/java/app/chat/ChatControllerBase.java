/*
 * Shared flow for the chat features: each subclass sets subscriber and then calls startSession,
 * which reads the topic from the bundle and runs startChat. startChat configures and initialises
 * the shared chat client on first use, or only resends the pre-chat data when it is already
 * initialised, and then calls the subclass hook onSessionReady. The class also handles session,
 * chat-head and post-chat events: it records analytics, updates ChatWindowState, closes the screen
 * state shortly afterwards and turns errors into ApiException values for the subscriber. The
 * subscriber must be set before startSession, because the error paths call it directly.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import com.elretec.Valencia.core.app.BaseApplication;
import com.ixvoza.vis.mchat.VFChat;
import com.ixvoza.vis.mchat.VFChatException;
import com.ixvoza.vis.mchat.lmlisteners.ChatHeadStatusListener;
import com.ixvoza.vis.mchat.lmlisteners.ChatSessionListener;
import com.ixvoza.vis.mchat.lmlisteners.PostChatListener;
import com.ixvoza.vis.mchat.network.HttpMethod;
import com.ixvoza.vis.mchat.network.RequestType;
import com.ixvoza.vis.mchat.network.VFChatError;
import com.ixvoza.vis.mchat.prechat.PreChatParameter;
import com.ixvoza.vis.mchat.prechat.PreChatStringParameter;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.Analytics;
import app.response.ApiException;
import loader.BaseLoader;
import model.ChatWindowState;
import model.ClickToCallResponse;
import settings.AnalyticsSettings;

import rx.Subscriber;

import util.AppInfoUtils;
import util.DeviceTypeUtils;
import util.Logger;
import util.PhoneUtils;
import util.ScreenUtils;

public abstract class ChatControllerBase<M> extends BaseLoader implements ChatSessionListener,
        ChatHeadStatusListener, PostChatListener {
    /**
     * Set true by a subclass once a chat is shown, and back to false when the session closes or
     * expires.
     */
    protected boolean sessionActive;
    /**
     * Receives every result and error; the subclasses assign it inside their OnSubscribe before
     * starting the session.
     */
    protected Subscriber<? super M> subscriber;
    protected Context context;
    protected VFChat vfChat;
    /**
     * Taken from the bundle key selected_topic and reused in the click-to-call, pre-chat and
     * availability requests; it is null when the bundle lacks that key.
     */
    protected String topic;

    public ChatControllerBase(Context context) {
        this.context = context;
        vfChat = VFChat.getVFChat();
    }

    /**
     * Posts to a Handler on the calling thread's looper and, 100 ms later, calls
     * PhoneUtils.setScreenState with false; any exception, including a context that is not an
     * Activity, is caught and ignored.
     */
    private void scheduleWindowClose() {
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    PhoneUtils.setScreenState(false, (Activity) context);
                } catch (Exception ex) {
                }
            }
        }, 100);
    }

    /**
     * Every client setting below is applied before vfChat.initChat is called, and each resource
     * list pairs the _de and the _en file. If initialisation or the click-to-call setup throws,
     * the error goes to the subscriber, but startChat still goes on to onSessionReady afterwards.
     */
    private void initChat() {
        vfChat.setContext(context);
        vfChat.setUrlConfig(R.raw.url_config);

        vfChat.setRefreshRate(2000);
        vfChat.setSkipPreChat(true);
        vfChat.setSkipValidation(true);

        // Chat control width
        int controlWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
        vfChat.setControlWidth(controlWidth);

        // Chat topic configuration language files.
        ArrayList<Integer> topicsConfigs = new ArrayList<>();
        topicsConfigs.add(R.raw.chat_topic_config_de);
        topicsConfigs.add(R.raw.chat_topic_config_en);
        vfChat.setChatTopicsConfigs(topicsConfigs);

        // Disconnection message
        vfChat.setDisconnectionMessage(Html.fromHtml("DisConnected").toString());

        // Localization configuration language files.
        ArrayList<Integer> localizationConfigRefs = new ArrayList<>();
        localizationConfigRefs.add(R.raw.localization_config_de);
        localizationConfigRefs.add(R.raw.localization_config_en);
        vfChat.setLocalizationConfigs(localizationConfigRefs);

        // Profanity configuration language files.
        ArrayList<Integer> profanityConfigs = new ArrayList<>();
        profanityConfigs.add(R.raw.profanity_config_de);
        profanityConfigs.add(R.raw.profanity_config_en);

        vfChat.setProfanityConfigs(profanityConfigs);
        ArrayList<Integer> messagesConfigs = new ArrayList<>();
        messagesConfigs.add(R.raw.messages_config_de);
        messagesConfigs.add(R.raw.messages_config_en);
        vfChat.setMessagesConfigs(messagesConfigs);

        // Chat timeout
        vfChat.setTimeout(900000);
        vfChat.setPreChatVisibiltiyConfig(R.raw.prechat_visibility_config);

        try {
            // The language is read from the device once for setLanguage and again for the
            // click-to-call parameters.
            vfChat.setLanguage(DeviceTypeUtils.getLanguage(context));
            vfChat.initChat();

            String language = DeviceTypeUtils.getLanguage(context);
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("_selectedTopic", topic);
            parameters.put("_language", language);
            // Without a customer the number is left out of the click-to-call request.
            if (AnalyticsSettings.getInstance().getCustomer() != null) {
                parameters.put("_msisdn", AnalyticsSettings.getInstance().getCustomer().getMsisdn());
            }

            // The click-to-call request is customised here, only on first initialisation; a later
            // startChat on an initialised client only resends the pre-chat parameters.
            vfChat.customizeRequest(RequestType.ClickToCall, parameters, HttpMethod.Post, ClickToCallResponse.class);
            sendPreChatParameters();
        } catch (VFChatException ex) {
            ex.printStackTrace();
            subscriber.onError(ApiException.fromCodeAndMessage(ex.getCode(), ex.getMessage()));
        }
    }

    protected abstract void onSessionReady();

    protected boolean isAvailable() {
        return true;
    }

    /**
     * Does nothing when isAvailable is false or the bundle is null, so no value or error reaches
     * the subscriber through this path.
     */
    protected void startSession(Bundle bundle) {
        if (isAvailable() && bundle != null) {
            topic = bundle.getString("selected_topic");
            startChat();
        }
    }

    private void startChat() {
        // Checks the client returned by VFChat.getVFChat() rather than the vfChat field, which the
        // constructor took from the same call.
        if (!VFChat.getVFChat().isChatInitialized()) {
            initChat();
        } else {
            sendPreChatParameters();
        }

        onSessionReady();
    }

    /**
     * Builds the chat-start parameters only when a customer is known; otherwise no ChatStart
     * customisation is sent. First name, last name and account type are added only when non-empty,
     * and the names pass through Html.fromHtml so HTML entities become plain text. The topic is
     * sent both as selectedTopic and as subject.
     */
    private void sendPreChatParameters() {
        if (AnalyticsSettings.getInstance().getCustomer() != null) {
            final ArrayList<PreChatParameter> parameters = new ArrayList<>();

            if (!TextUtils.isEmpty(AnalyticsSettings.getInstance().getCustomer().getFirstName())) {
                parameters.add(new PreChatStringParameter("firstName", Html
                        .fromHtml(AnalyticsSettings.getInstance().getCustomer().getFirstName())
                        .toString()));
            }

            if (!TextUtils.isEmpty(AnalyticsSettings.getInstance().getCustomer().getLastName())) {
                parameters.add(new PreChatStringParameter("lastName", Html
                        .fromHtml(AnalyticsSettings.getInstance().getCustomer().getLastName())
                        .toString()));
            }

            parameters.add(new PreChatStringParameter("selectedTopic", topic));
            parameters.add(new PreChatStringParameter("subject", topic));
            parameters.add(new PreChatStringParameter("msisdn", AnalyticsSettings.getInstance().getCustomer().getMsisdn()));
            parameters.add(new PreChatStringParameter("customerPasswordSaved", "false"));
            parameters.add(new PreChatStringParameter("appVersion", "" + AppInfoUtils.getAppVersion(context)));
            parameters.add(new PreChatStringParameter("osVersion", "Android " + Build.VERSION.RELEASE));
            parameters.add(new PreChatStringParameter("platform", "android"));
            parameters.add(new PreChatStringParameter("deviceType", AppInfoUtils.getDeviceType()));

            if (!TextUtils.isEmpty(AnalyticsSettings.getInstance().getCustomer().getAccountType())) {
                parameters.add(new PreChatStringParameter("accountType", "" +
                        AnalyticsSettings.getInstance().getCustomer().getAccountType()));
            }

            parameters.add(new PreChatStringParameter("customerBan", AnalyticsSettings.getInstance()
                    .getCustomer().getCustomerBan()));

            vfChat.customizeRequest(RequestType.ChatStart, parameters);
        }
    }

    @Override
    public void onChatSessionBackgroundTerminated() {
        scheduleWindowClose();
    }

    @Override
    public void onChatHeadMaximized() {
        Analytics.trackEvent("help:chat:chatwindowmaximized");
        ChatWindowState.getInstance().setState(1);
    }

    @Override
    public void onChatHeadMinimized() {
        Analytics.trackEvent("help:chat:chatwindowminimized");
        ChatWindowState.getInstance().setState(2);
        scheduleWindowClose();
    }

    @Override
    public void onChatSessionClosed() {
        Analytics.trackEvent("help:chat:chatwindowclosed");
        sessionActive = false;
        scheduleWindowClose();
    }

    @Override
    public void onChatSessionExpired() {
        sessionActive = false;
    }

    @Override
    public void onPostChatFinished(String response, VFChatError error) {

    }

    /**
     * If reading the error code or message throws, as a null error would, the subscriber gets code
     * 700 with the exception's message instead.
     */
    @Override
    public void onChatSessionError(VFChatError error) {
        Analytics.trackEvent("help:chat:error");
        ChatWindowState.getInstance().setState(0);

        try {
            Logger.log("genseys_Chat", error.getCode() + "  " + error.getMessage());
            subscriber.onError(ApiException.fromCodeAndMessage(error.getCode(), error.getMessage()));
        } catch (Exception ex) {
            ex.printStackTrace();
            subscriber.onError(ApiException.fromCodeAndMessage(700, ex.getMessage()));
        }
    }
}
