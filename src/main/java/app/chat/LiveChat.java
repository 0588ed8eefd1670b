/*
 * Opens the live chat window and reports it as online. startSession records an analytics event and
 * starts status as disabled before the shared session start. onSessionReady then registers this
 * object for post-chat, session and chat-head events, shows the chat head, marks the session
 * active and emits status with chat state online.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;

import analytics.Analytics;
import model.ChatStatus;
import rx.Subscriber;

public class LiveChat extends ChatControllerBase<ChatStatus> {

    private ChatStatus status;

    LiveChat(Context context) {
        super(context);
    }

    private void finishChat() {
        Analytics.trackEvent("help:chat:finish");
        // The live chat, not an earlier availability check, hears how the session goes.
        vfChat.setPostChatListener(this);
        vfChat.setChatSessionListener(this);
        vfChat.setChatHeadStatusListener(this);
        vfChat.viewChatHead();

        sessionActive = true;
        status.setChatState(ChatStatus.ChatState.online);
        subscriber.onNext(status);
    }

    @Override
    protected void onSessionReady() {
        finishChat();
    }

    @Override
    protected void startSession(Bundle bundle) {
        Analytics.trackEvent("help:chat:start");
        status = new ChatStatus();
        status.setAvailability(ChatStatus.Availability.disabled);
        super.startSession(bundle);
    }

    /**
     * Session work runs on the io scheduler, and values are delivered on the Android main thread.
     */
    rx.Observable<ChatStatus> createChat(final Bundle bundle) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<ChatStatus>() {
            @Override
            public void call(Subscriber<? super ChatStatus> subscriber) {
                LiveChat.this.subscriber = subscriber;
                startSession(bundle);
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

}
