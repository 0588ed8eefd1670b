/*
 * Hands out a new chat controller on each call, for an agent availability check, a live chat or a
 * click-to-call, each wrapped in an Observable. Nothing starts until subscription, because each
 * controller stores its subscriber and starts its session inside OnSubscribe.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;

import loader.BaseLoader;
import model.ChatStatus;
import model.ClickToCallResponse;

public class ChatLauncher extends BaseLoader {

    private final Context mContext;

    public ChatLauncher(Context context) {
        this.mContext = context;
    }

    public rx.Observable<ChatStatus> openAgentChat(Bundle bundle) {
        return new app.chat.AgentAvailabilityChat(mContext).createAgentChat(bundle);
    }

    public rx.Observable<ChatStatus> openLiveChat(Bundle bundle) {
        return new app.chat.LiveChat(mContext).createChat(bundle);
    }

    public rx.Observable<ClickToCallResponse> openClickToCall(Bundle bundle) {
        return new app.chat.ClickToCallChat(mContext).createClickToCall(bundle);
    }

}
