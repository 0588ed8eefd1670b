/*
 * Fetches the inbox. retrieveMessages posts a new InboxQuery through InboxService and emits the
 * unwrapped reply, whose message list is mapped from the "message" key and read with getMessages.
 */
package app.inbox2;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.RequestingModel;

import java.util.ArrayList;

import rx.Observable;

public class RetrieveInboxRequest extends RequestingModel {
    @SerializedName(value = "message")
    private ArrayList<InboxMessage> messages;


    public Observable<RetrieveInboxRequest> retrieveMessages() {
        return unwrapResponse(
                createService(InboxService.class).retrieveInboxMessages(new InboxQuery())
        );
    }

    public ArrayList<InboxMessage> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<InboxMessage> messages) {
        this.messages = messages;
    }

}
