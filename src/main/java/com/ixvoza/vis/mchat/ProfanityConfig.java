package com.ixvoza.vis.mchat;

/**
 * The words masked in the user's messages, for one language, read from its raw JSON file.
 */
class ProfanityConfig {

    private String[] profanityWords;

    String[] getProfanityWords() {
        return profanityWords;
    }
}
