/*
 * Marks one message as read on the server. The constructor builds a single status model that pairs
 * status 9 with the UUID, and updateStatus posts it through InboxService.
 */
package app.inbox2;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.RequestingModel;

import app.inbox2.body.UpdateStatusBody;

import rx.Observable;

public class UpdateStatusRequest extends RequestingModel {
    @SerializedName(value = "models")
    private UpdateStatusBody.StatusModel[] models;

    public UpdateStatusRequest(String uuid) {
        models = new UpdateStatusBody.StatusModel[]{new UpdateStatusBody.StatusModel(9, uuid)};
    }

    public Observable<UpdateStatusRequest> updateStatus() {
        return unwrapResponse(
                createService(InboxService.class).setInboxMessagesStatus(new UpdateStatusBody(models))
        );
    }
}
