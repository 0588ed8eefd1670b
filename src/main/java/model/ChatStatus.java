package model;

/**
 * What the chat support reports to the help screen: whether a chat or a call can be had now, and
 * the place in the queue when the chat is busy.
 */
public class ChatStatus {

    public enum Availability {
        enabled, disabled
    }

    public enum ChatState {
        online, busy, busyAsOffline, offline
    }

    public enum CallState {
        online, offline
    }

    private Availability availability;
    private ChatState chatState;
    private CallState callState;
    private int queuePosition;

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public void setChatState(ChatState chatState) {
        this.chatState = chatState;
    }

    public void setCallState(CallState callState) {
        this.callState = callState;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    public ChatState getChatStatus() {
        return chatState;
    }

    public CallState getPhoneStatus() {
        return callState;
    }

    /**
     * The place in the chat queue when busy, else 0.
     */
    public int getStatusCode() {
        return queuePosition;
    }
}
