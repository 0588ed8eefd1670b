package com.ixvoza.vis.mchat;

/**
 * The chat topics of one language, read from its raw JSON file.
 */
class ChatTopicsConfig {

    private Topic[] topics;

    Topic[] getTopics() {
        return topics;
    }
}
