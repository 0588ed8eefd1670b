/*
 * Gson-mapped inbox message from the server, with its loan offer payload under "data" and all
 * fields exposed through getters. Only the status id and the millisecond creation timestamp can
 * change after parsing. The natural ordering sorts messages newest first by that timestamp.
 */
package app.inbox2;

import com.google.gson.annotations.SerializedName;

import com.elretec.Valencia.core.model.BaseModel;

public class InboxMessage extends BaseModel implements Comparable<InboxMessage> {
    @SerializedName(value = "expirationdate")
    private String expirationDate;

    @SerializedName(value = "statustext")
    private String statusText;

    @SerializedName(value = "statusid")
    private int statusId;

    @SerializedName(value = "client")
    private String client;

    @SerializedName(value = "data")
    private LoanOffer data;

    @SerializedName(value = "modifytimestamp")
    private String modifyTimestamp;

    @SerializedName(value = "createtimestamp")
    private String createTimestamp;

    @SerializedName(value = "uuid")
    private String uuid;

    @SerializedName(value = "text")
    private String text;

    @SerializedName(value = "trigger")
    private String trigger;

    @SerializedName(value = "messageName")
    private String messageName;

    @SerializedName(value = "offerTypeId")
    private String offerTypeId;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "createdTimeStampInMilli")
    private long createdTimeStampInMilli;


    public long getCreatedTimeStampInMilli() {
        return createdTimeStampInMilli;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public LoanOffer getData() {
        return data;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getMessageName() {
        return messageName;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreatedTimeStampInMilli(long createdTimeStampInMilli) {
        this.createdTimeStampInMilli = createdTimeStampInMilli;
    }

    //statusId 9 marks the message as read
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }


    /**
     * The arguments are swapped in Long.compare to get descending order. With this message at 100
     * and the other at 200, Long.compare(200, 100) returns 1, so this message sorts after the
     * newer one.
     */
    @Override
    public int compareTo(InboxMessage inboxMessage) {
        //We only compare the message time stamps
        return Long.compare(inboxMessage.getCreatedTimeStampInMilli(), getCreatedTimeStampInMilli());
    }
}
