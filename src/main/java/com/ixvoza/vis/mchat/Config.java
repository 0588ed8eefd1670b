package com.ixvoza.vis.mchat;

/**
 * The config files the chat reads; the names appear in the setup error messages.
 */
enum Config {
    UrlConfig, PreChatVisibilityConfig, ChatTopicsConfig, LocalizationConfig, ProfanityConfig, MessagesConfig
}
