/*
 * Holds eleven URL strings: the UI API URL, the post-chat URL, a base URL and endpoints for
 * disconnect, chat start, get session, refresh, refresh from start, start typing, stop typing and
 * click to call. Each field has a public getter and setter, and the setters replace the value
 * without any check.
 */
package com.ixvoza.vis.mchat;

class UrlConfig {

    /**
     * Every field starts as "", so a getter called before its setter returns an empty string
     * rather than null.
     */
    private String uiApiUrl = "";
    private String genesysDisconnect = "";
    private String genesysStopTyping = "";
    private String genesysChatStart = "";
    private String postChatUrl = "";
    private String genesysRefreshFromStart = "";
    private String genesysStartTyping = "";
    private String genesysRefresh = "";
    private String genesysGetSession = "";
    /**
     * Nothing here joins the base URL with the other entries, so whether those hold full URLs or
     * relative paths is decided by the code that reads them.
     */
    private String genesysBaseUrl = "";
    private String genesysClickToCall = "";

    public String getGenesysBaseUrl() { return genesysBaseUrl; }

    public String getGenesysChatStart() {
        return genesysChatStart;
    }

    public String getGenesysClickToCall() { return genesysClickToCall; }

    public String getGenesysDisconnect() {
        return genesysDisconnect;
    }

    public String getGenesysGetSession() { return genesysGetSession; }

    public String getGenesysRefresh() {
        return genesysRefresh;
    }

    public String getGenesysRefreshFromStart() {
        return genesysRefreshFromStart;
    }

    public String getGenesysStartTyping() {
        return genesysStartTyping;
    }

    public String getGenesysStopTyping() {
        return genesysStopTyping;
    }

    public String getPostChatUrl() {
        return postChatUrl;
    }

    public String getUiApiUrl() {
        return uiApiUrl;
    }

    /**
     * Setters accept any string, including null, which then replaces the empty default and is
     * returned unchanged by the matching getter.
     */
    public void setGenesysBaseUrl(String genesysBaseUrl) { this.genesysBaseUrl = genesysBaseUrl; }

    public void setGenesysChatStart(String genesysChatStart) {
        this.genesysChatStart = genesysChatStart;
    }

    public void setGenesysClickToCall(String genesysClickToCall) { this.genesysClickToCall = genesysClickToCall; }

    public void setGenesysDisconnect(String genesysDisconnect) {
        this.genesysDisconnect = genesysDisconnect;
    }

    public void setGenesysGetSession(String genesysGetSession) { this.genesysGetSession = genesysGetSession; }

    public void setGenesysRefresh(String genesysRefresh) {
        this.genesysRefresh = genesysRefresh;
    }

    public void setGenesysRefreshFromStart(String genesysRefreshFromStart) {
        this.genesysRefreshFromStart = genesysRefreshFromStart;
    }

    public void setGenesysStartTyping(String genesysStartTyping) {
        this.genesysStartTyping = genesysStartTyping;
    }

    public void setGenesysStopTyping(String genesysStopTyping) {
        this.genesysStopTyping = genesysStopTyping;
    }

    public void setPostChatUrl(String postChatUrl) {
        this.postChatUrl = postChatUrl;
    }

    public void setUiApiUrl(String uiApiUrl) {
        this.uiApiUrl = uiApiUrl;
    }
}
