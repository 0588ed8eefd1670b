/*
 * Deletes inbox messages on the server by UUID. The constructor stores the UUID array, and
 * deleteMessages posts it through InboxService wrapped in a DeleteMessagesBody, then unwraps the
 * reply.
 */
package app.inbox2;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.RequestingModel;

import app.inbox2.body.DeleteMessagesBody;

import rx.Observable;

public class DeleteMessagesRequest extends RequestingModel {
    @SerializedName(value = "uuid")
    private String[] uuids;

    public DeleteMessagesRequest(String[] uuids) {
        this.uuids = uuids;
    }

    public Observable<DeleteMessagesRequest> deleteMessages() {
        return unwrapResponse(
                createService(InboxService.class).deleteInboxMessages(new DeleteMessagesBody(uuids))
        );
    }
}
