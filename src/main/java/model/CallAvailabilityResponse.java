package model;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's answer to a phone (voice) availability request.
 */
public class CallAvailabilityResponse {

    @SerializedName("agentAvailable")
    private boolean agentAvailable;

    @SerializedName("queuePosition")
    private int queuePosition;

    public boolean isAgentAvailable() {
        return agentAvailable;
    }

    public int getQueuePosition() {
        return queuePosition;
    }
}
