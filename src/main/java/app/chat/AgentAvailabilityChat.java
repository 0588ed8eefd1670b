/*
 * Asks the chat service whether an agent can take a chat or a call, and emits the answer as a
 * ChatStatus. Subscribing to createAgentChat stores the subscriber and calls startSession, which
 * resets status and, given a bundle, reads the agent type and hands over to the base class. The
 * base class sets the topic, prepares the chat client and calls onSessionReady, which sends the
 * availability request. The response callbacks map the reply onto status and pass it on with
 * onNext.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;

import com.ixvoza.vis.mchat.VFChatException;
import com.ixvoza.vis.mchat.lmlisteners.AgentAvailabilityListener;
import com.ixvoza.vis.mchat.network.HttpMethod;
import com.ixvoza.vis.mchat.network.RequestType;
import com.ixvoza.vis.mchat.network.VFChatError;

import java.util.HashMap;

import model.CallAvailabilityResponse;
import model.ChatAvailabilityResponse;
import model.ChatStatus;
import rx.Subscriber;

public class AgentAvailabilityChat extends ChatControllerBase<ChatStatus> {

    /**
     * Read from the bundle key agent_type, default chat; only chat and call, in any letter case,
     * send a request, and any other value emits nothing.
     */
    private String agentType;
    /**
     * Created afresh on each startSession and updated in place by the callbacks before each
     * emission.
     */
    private ChatStatus status;

    public AgentAvailabilityChat(Context context) {
        super(context);
    }

    private void requestAvailability() {
        if (agentType.equalsIgnoreCase("chat")) {
            try {
                HashMap<String, String> parameters = new HashMap<>();
                // The media name is the topic set by the base class plus _chat; for a topic
                // billing this gives billing_chat.
                parameters.put("_media", topic + "_chat");

                vfChat.customizeRequest(RequestType.AgentAvalabiliy, parameters, HttpMethod.Post, ChatAvailabilityResponse.class);
                vfChat.checkAgentAvailability(new AgentAvailabilityListener<ChatAvailabilityResponse>() {
                    @Override
                    public void onAgentAvailabilityServiceFinished(ChatAvailabilityResponse response, VFChatError error) {
                        onChatAvailability(response, error);
                    }
                });
            } catch (VFChatException ex) {
                // Passing null for both arguments drives onChatAvailability down its offline
                // branch, so the subscriber still gets a status.
                ex.printStackTrace();
                onChatAvailability(null, null);
            }
        } else if (agentType.equalsIgnoreCase("call")) {
            try {
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("_media", topic + "_voice");

                vfChat.customizeRequest(RequestType.AgentAvalabiliy, parameters, HttpMethod.Post, CallAvailabilityResponse.class);
                vfChat.checkAgentAvailability(new AgentAvailabilityListener<CallAvailabilityResponse>() {
                    @Override
                    public void onAgentAvailabilityServiceFinished(CallAvailabilityResponse r, VFChatError error) {
                        onCallAvailability(r, error);
                    }
                });
            } catch (VFChatException ex) {
                ex.printStackTrace();
                onCallAvailability(null, null);
            }
        }
    }

    private void onCallAvailability(CallAvailabilityResponse response, VFChatError error) {
        // Online needs both an available agent and queue position 0; a missing response, an error
        // or any other answer gives offline.
        if (response != null && error == null) {
            if (response.isAgentAvailable() && response.getQueuePosition() == 0) {
                status.setCallState(ChatStatus.CallState.online);
            } else {
                status.setCallState(ChatStatus.CallState.offline);
            }
        } else {
            status.setCallState(ChatStatus.CallState.offline);
        }

        subscriber.onNext(status);
    }

    /**
     * With the service open: queue 0 and an agent available gives online; queue 0 without an
     * agent, or queue 1 to 19, gives busy with that position stored; queue 20 gives busyAsOffline.
     * A closed service gives busyAsOffline, and a missing response or an error gives offline.
     */
    private void onChatAvailability(ChatAvailabilityResponse response, VFChatError error) {
        if (response != null && error == null) {
            if (response.isServiceOpen()) {
                if (response.getQueuePosition() == 0 && response.isAgentAvailable()) {
                    status.setChatState(ChatStatus.ChatState.online);
                } else if (response.getQueuePosition() <= 19) {
                    status.setChatState(ChatStatus.ChatState.busy);
                    status.setQueuePosition(response.getQueuePosition());
                } else {
                    status.setChatState(ChatStatus.ChatState.busyAsOffline);
                }
            } else {
                status.setChatState(ChatStatus.ChatState.busyAsOffline);

            }
        } else {
            status.setChatState(ChatStatus.ChatState.offline);
        }

        subscriber.onNext(status);
    }

    @Override
    protected void onSessionReady() {
        requestAvailability();
    }

    @Override
    public void startSession(Bundle bundle) {
        status = new ChatStatus();

        // Without a bundle the base class would start nothing, so this branch emits a disabled
        // status instead of leaving the subscriber with no value.
        if (isAvailable() && bundle != null) {
            this.agentType = bundle.getString("agent_type", "chat");
            super.startSession(bundle);
        } else {
            status.setAvailability(ChatStatus.Availability.disabled);
            subscriber.onNext(status);
        }
    }

    public rx.Observable<ChatStatus> createAgentChat(final Bundle bundle) {
        // Work runs on the computation scheduler, and the subscriber must be stored before
        // startSession because every emission goes through it.
        return rx.Observable.create(new rx.Observable.OnSubscribe<ChatStatus>() {
            @Override
            public void call(Subscriber<? super ChatStatus> subscriber) {
                AgentAvailabilityChat.this.subscriber = subscriber;
                startSession(bundle);
            }
        }).subscribeOn(rx.schedulers.Schedulers.computation());
    }
}
