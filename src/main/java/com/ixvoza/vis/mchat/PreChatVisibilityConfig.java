/*
 * Seven boolean flags, one for each pre-chat form input, read through getters. The class never
 * assigns them, so each reads false unless it is set from outside its own methods.
 */
package com.ixvoza.vis.mchat;

class PreChatVisibilityConfig {
    private boolean email;
    private boolean message;
    private boolean mobileNumber;
    private boolean name;
    private boolean selectedTopic;
    private boolean sendTranscript;
    private boolean vodafoneCustomer;

    boolean getEmail() {
        return email;
    }

    boolean getMessage() {
        return message;
    }

    boolean getMobileNumber() { return mobileNumber; }

    boolean getName() { return name; }

    boolean getSelectedTopic() {
        return selectedTopic;
    }

    boolean getSendTranscript() {
        return sendTranscript;
    }

    boolean getVodafoneCustomer() {
        return vodafoneCustomer;
    }
}
