/*
 * A read-only holder of three strings, chatIxnState, chatServiceMessage and transcriptPosition,
 * each with a package-private getter.
 */
package com.ixvoza.vis.mchat;

class GenesysDisconnect {

    private String chatIxnState;

    private String chatServiceMessage;

    private String transcriptPosition;

    String getChatIxnState() {

        return chatIxnState;
    }

    String getChatServiceMessage() {

        return chatServiceMessage;
    }

    String getTranscriptPosition() {

        return transcriptPosition;
    }
}
