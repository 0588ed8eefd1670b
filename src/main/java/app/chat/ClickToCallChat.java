/*
 * Requests a click-to-call through the chat client and delivers the single response. Subscribing
 * to createClickToCall stores the subscriber and runs startSession, which reads two bundle flags
 * and then runs the shared session start. onSessionReady calls clickToCall with this object as
 * listener, and onClickToCallServiceFinished either emits the response and completes or emits an
 * error.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;

import com.ixvoza.vis.mchat.VFChatException;
import com.ixvoza.vis.mchat.lmlisteners.ClickToCallListener;
import com.ixvoza.vis.mchat.network.VFChatError;

import app.response.ApiException;
import model.ClickToCallResponse;
import rx.Subscriber;

public class ClickToCallChat extends ChatControllerBase<ClickToCallResponse> implements ClickToCallListener<ClickToCallResponse> {

    boolean clickToCallAction = false;
    boolean checkAvailability;

    public ClickToCallChat(Context context) {
        super(context);
    }

    @Override
    protected void onSessionReady() {
        try {
            vfChat.setContext(context);
            vfChat.clickToCall(this);
        } catch (VFChatException e) {
            e.printStackTrace();
            subscriber.onError(ApiException.fromCodeAndMessage(e.getCode(), e.getMessage()));
        }
    }

    @Override
    public void startSession(final Bundle bundle) {
        // Both flags default to true when their key is missing, but keep their field values when
        // no bundle is given.
        if (bundle != null) {
            clickToCallAction = bundle.getBoolean("Click_to_call_action", true);
            checkAvailability = bundle.getBoolean("check_availablity", true);
        }

        super.startSession(bundle);
    }

    @Override
    public void onClickToCallServiceFinished(ClickToCallResponse response, VFChatError error) {
        if (error != null) {
            new ClickToCallResponse().setError(true);
            subscriber.onError(ApiException.withModel(error.getCode(), error.getMessage(), error));
        } else {
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
    }

    /**
     * No scheduler is set, so the session starts on the thread that subscribes.
     */
    public rx.Observable<ClickToCallResponse> createClickToCall(final Bundle bundle) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<ClickToCallResponse>() {
            @Override
            public void call(Subscriber<? super ClickToCallResponse> subscriber) {
                ClickToCallChat.this.subscriber = subscriber;
                startSession(bundle);
            }
        });
    }

}
