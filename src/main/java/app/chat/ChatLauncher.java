package app.chat;

import android.content.Context;
import android.os.Bundle;

import loader.BaseLoader;
import model.ChatStatus;
import model.ClickToCallResponse;

/**
 * Each method builds a fresh controller around the stored context, so topic, status and subscriber
 * never carry over between calls.
 */
public class ChatLauncher extends BaseLoader {

    private final Context mContext;

    public ChatLauncher(Context context) {
        this.mContext = context;
    }

    public ub.d_2<ChatStatus> openAgentChat(Bundle bundle) {
        return new app.chat.AgentAvailabilityChat(mContext).createAgentChat(bundle);
    }

    public ub.d_2<ChatStatus> openLiveChat(Bundle bundle) {
        return new app.chat.LiveChat(mContext).createChat(bundle);
    }

    public ub.d_2<ClickToCallResponse> openClickToCall(Bundle bundle) {
        return new app.chat.ClickToCallChat(mContext).createClickToCall(bundle);
    }

}
