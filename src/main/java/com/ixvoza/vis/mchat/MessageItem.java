/*
 * Holds one chat entry: its text, a time string, whether the client sent it, a text size, and
 * flags marking a welcome message or a typing indicator. The constructor fixes every value except
 * the text size, which setTextSize can change later.
 */
package com.ixvoza.vis.mchat;

class MessageItem {

    private String messageText;
    private String  messagetTime;
    private boolean isSenderClient;
    private float textSize;
    private boolean isWelcomeMessage;
    private boolean isTyping;


    /**
     * Stores the arguments as given, without checks, so a null text or time comes back as null
     * from the getters.
     */
    public MessageItem(String messageText, String messageTime, boolean isSenderClient, float textSize, boolean isWelcomeMessage, boolean isTyping) {
        this.messageText = messageText;
        this.messagetTime = messageTime;
        this.isSenderClient = isSenderClient;
        this.textSize = textSize;
        this.isWelcomeMessage = isWelcomeMessage;
        this.isTyping = isTyping;
    }

    public boolean getIsSenderClient() {

        return this.isSenderClient;
    }

    public boolean getIsTyping() {
        return isTyping;
    }

    public boolean getIsWelcomeMessage() {
        return isWelcomeMessage;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessagetTime() {
        return messagetTime;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The only mutator, so the text size of an existing item can be changed without rebuilding it.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
