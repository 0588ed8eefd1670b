/*
 * Groups nine message strings behind package-private getters. Each field starts as an empty
 * string, and the class never writes them again, so a getter returns "" unless the field is filled
 * from outside these methods.
 */
package com.ixvoza.vis.mchat;

class MessagesConfig {

    /**
     * Starting every field as "" rather than null means a caller reading an unset entry gets an
     * empty string instead of null.
     */
    private String chatAgentDisconnected = "";
    private String chatCharacterLimit = "";
    private String chatLogout = "";
    private String missingPreChatFiled = "";
    private String invalidPreChatMessage = "";
    private String invalidPreChatMsisdn = "";
    private String invalidPreChatName = "";
    private String invalidPreChatEmail = "";
    private String chatCustomerBackground = "";

    /**
     * Does nothing, so every field keeps its empty-string default.
     */
    public MessagesConfig() {

    }

    String getChatAgentDisconnected() { return chatAgentDisconnected; }

    String getChatCharacterLimit() { return chatCharacterLimit; }

    String getChatCustomerBackground() { return chatCustomerBackground; }

    String getChatLogout() {
        return chatLogout;
    }

    String getInvalidPreChatEmail() {
        return invalidPreChatEmail;
    }

    String getInvalidPreChatMessage() {
        return invalidPreChatMessage;
    }

    String getInvalidPreChatMsisdn() {
        return invalidPreChatMsisdn;
    }

    String getInvalidPreChatName() {
        return invalidPreChatName;
    }

    String getMissingPreChatFiled() {
        return missingPreChatFiled;
    }
}
