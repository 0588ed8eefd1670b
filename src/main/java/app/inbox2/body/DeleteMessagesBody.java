package app.inbox2.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of deleteInboxMessages: the uuids of the messages to delete.
 */
public class DeleteMessagesBody {

    @SerializedName(value = "uuid")
    private final String[] uuids;

    public DeleteMessagesBody(String[] uuids) {
        this.uuids = uuids;
    }
}
