/*
 * Pairs a key string with a value string, and neither is assigned here.
 */
package com.ixvoza.vis.mchat;

class Topic {
    private String key;
    private String value;

    String getKey() {
        return key;
    }

    String getValue() {
        return value;
    }

}
