package app.inbox2.body;

import com.google.gson.annotations.SerializedName;

/**
 * Body of setInboxMessagesStatus: the new status of each message, by uuid.
 */
public class UpdateStatusBody {

    @SerializedName(value = "models")
    private final StatusModel[] models;

    public UpdateStatusBody(StatusModel[] models) {
        this.models = models;
    }

    /**
     * One message's new status; 9 marks it read.
     */
    public static class StatusModel {

        @SerializedName(value = "statusid")
        private final int statusId;

        @SerializedName(value = "uuid")
        private final String uuid;

        public StatusModel(int statusId, String uuid) {
            this.statusId = statusId;
            this.uuid = uuid;
        }
    }
}
