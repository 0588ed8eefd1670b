/*
 * Holds the localized texts for the chat screens and the pre-chat survey and exposes them through
 * package-private getters. The survey screen reads its welcome text, field hints, radio labels,
 * topic question and start button text from here. Each field starts as an empty string, and the
 * class has no setters. A getter returns whatever its field currently holds.
 */
package com.ixvoza.vis.mchat;

class LocalizationConfig {

    private String chatLogoutNo = "";
    private String chatLogoutYes = "";
    private String chatTitle = "";
    private String preChatSurveyYes = "";
    private String chatIsTyping = "";
    private String preChatSurveyNo = "";
    private String preChatSurveyAreYouVodafoneCustomer = "";
    private String preChatSurveyTranscript = "";
    private String preChatSurveyQuestionConcerns = "";
    private String preChatSurveyName = "";
    private String preChatSurveyNumber = "";
    private String preChatSurveyEmail = "";
    private String preChatSurveyMessage = "";
    private String preChatSurveyStart = "";
    private String preChatSurveyWelcome = "";


    /**
     * The no-argument constructor leaves every field at its empty-string default.
     */
    public LocalizationConfig() {

    }

    String getChatIsTyping() {
        return chatIsTyping;
    }

    String getChatLogoutNo() {
        return chatLogoutNo;
    }

    String getChatLogoutYes() {
        return chatLogoutYes;
    }

    String getChatTitle() {
        return chatTitle;
    }

    String getPreChatSurveyAreYouVodafoneCustomer() {
        return preChatSurveyAreYouVodafoneCustomer;
    }

    String getPreChatSurveyEmail() {
        return preChatSurveyEmail;
    }

    String getPreChatSurveyMessage() {
        return preChatSurveyMessage;
    }

    String getPreChatSurveyName() {
        return preChatSurveyName;
    }

    String getPreChatSurveyNo() {
        return preChatSurveyNo;
    }

    String getPreChatSurveyNumber() {
        return preChatSurveyNumber;
    }

    String getPreChatSurveyQuestionConcerns() {
        return preChatSurveyQuestionConcerns;
    }

    String getPreChatSurveyStart() {
        return preChatSurveyStart;
    }

    String getPreChatSurveyTranscript() {
        return preChatSurveyTranscript;
    }

    String getPreChatSurveyWelcome() {
        return preChatSurveyWelcome;
    }

    String getPreChatSurveyYes() {
        return preChatSurveyYes;
    }

}
