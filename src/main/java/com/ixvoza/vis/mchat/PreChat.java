/*
 * Mutable holder for the values of a pre-chat form: last and first name, msisdn, email, selected
 * topic, a first message and two boolean choices. Each field has a package-private getter and
 * setter, and the setters store values without checking them, so any validation is left to the
 * caller.
 */
package com.ixvoza.vis.mchat;

class PreChat {

    /**
     * The string fields start empty rather than null, so an untouched form reads back as empty
     * strings.
     */
    private String lastName = "";
    private String firstName = "";
    private String msisdn = "";
    private String email = "";
    private String selectedChatTopic = "";
    private String message = "";
    /**
     * This flag defaults to true and sendChatTrascript defaults to false, so a new instance
     * already has both choices set before any setter is called.
     */
    private boolean vodafoneCustomer = true;
    private boolean sendChatTrascript = false;

    public PreChat() {

    }

    String getEmail() {
        return email;
    }

    String getFirstName() {
        return firstName;
    }

    String getLastName() {
        return lastName;
    }

    String getMessage() {
        return message;
    }

    String getMsisdn() {
        return msisdn;
    }

    String getSelectedChatTopic() {
        return selectedChatTopic;
    }

    boolean isSendChatTrascript() {
        return sendChatTrascript;
    }

    boolean isVodafoneCustomer() {
        return vodafoneCustomer;
    }

    void setEmail(String email) { this.email = email; }

    void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    void setLastName(String lastName) {
        this.lastName = lastName;
    }

    void setMessage(String message) {
        this.message = message;
    }

    void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    void setSelectedChatTopic(String selectedChatTopic) {
        this.selectedChatTopic = selectedChatTopic;
    }

    void setSendChatTrascript(boolean sendChatTrascript) { this.sendChatTrascript = sendChatTrascript; }

    void setVodafoneCustomer(boolean vodafoneCustomer) {
        this.vodafoneCustomer = vodafoneCustomer;
    }
}
