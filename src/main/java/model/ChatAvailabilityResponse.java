package model;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's answer to a chat availability request.
 */
public class ChatAvailabilityResponse {

    @SerializedName("serviceOpen")
    private boolean serviceOpen;

    @SerializedName("agentAvailable")
    private boolean agentAvailable;

    @SerializedName("queuePosition")
    private int queuePosition;

    public boolean isServiceOpen() {
        return serviceOpen;
    }

    public boolean isAgentAvailable() {
        return agentAvailable;
    }

    /**
     * How many chats wait before a new one.
     */
    public int getQueuePosition() {
        return queuePosition;
    }
}
