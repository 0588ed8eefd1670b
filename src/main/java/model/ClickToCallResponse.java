package model;

import com.google.gson.annotations.SerializedName;

/**
 * The chat server's answer to a click-to-call request: the number to call. The phone
 * availability checked before is kept with it.
 */
public class ClickToCallResponse {

    @SerializedName("phoneNumber")
    private String phoneNumber;

    private transient ChatStatus availability;

    private transient boolean error;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ChatStatus getAvailability() {
        return availability;
    }

    public void setAvailability(ChatStatus availability) {
        this.availability = availability;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
