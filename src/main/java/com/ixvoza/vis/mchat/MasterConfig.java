/*
 * Groups the six chat config sections as object references, each read and replaced through
 * unchecked package-private getters and setters. LayoutPreChatSurvey reads its visibility,
 * messages, localization and topics sections through the instance that VFChat returns, and it
 * calls methods on them directly. Those four sections must therefore be set before the survey is
 * built, because a getter returns null for any section whose setter has not been called.
 */
package com.ixvoza.vis.mchat;

class MasterConfig {

    private ChatTopicsConfig chatTopicsConfig;
    private LocalizationConfig localizationConfig;
    private MessagesConfig messagesConfig;
    private PreChatVisibilityConfig preChatVisibilityConfig;
    private ProfanityConfig profanityConfig;
    private UrlConfig urlConfig;

    ChatTopicsConfig getChatTopicsConfig() {
        return chatTopicsConfig;
    }

    LocalizationConfig getLocalizationConfig() {
        return localizationConfig;
    }

    MessagesConfig getMessagesConfig() {
        return messagesConfig;
    }

    PreChatVisibilityConfig getPreChatVisibilityConfig() {
        return preChatVisibilityConfig;
    }

    ProfanityConfig getProfanityConfig() {
        return profanityConfig;
    }

    UrlConfig getUrlConfig() {
        return urlConfig;
    }

    /**
     * Each setter stores the reference it is given, so callers and this object share the same
     * section object.
     */
    void setChatTopicsConfig(ChatTopicsConfig chatTopicsConfig) {
        this.chatTopicsConfig = chatTopicsConfig;
    }

    void setLocalizationConfig(LocalizationConfig localizationConfig) {
        this.localizationConfig = localizationConfig;
    }

    void setMessagesConfig(MessagesConfig messagesConfig) {
        this.messagesConfig = messagesConfig;
    }

    void setPreChatVisibilityConfig(PreChatVisibilityConfig preChatVisibilityConfig) {
        this.preChatVisibilityConfig = preChatVisibilityConfig;
    }

    void setProfanityConfig(ProfanityConfig profanityConfig) {
        this.profanityConfig = profanityConfig;
    }

    void setUrlConfig(UrlConfig urlConfig) {
        this.urlConfig = urlConfig;
    }

}
