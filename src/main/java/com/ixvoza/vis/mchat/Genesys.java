/*
 * A read-only holder of an exception string and a message string.
 */
package com.ixvoza.vis.mchat;

public final class Genesys {

    private String exception;

    private String message;

    String getException() {

        return exception;
    }

    public String getMessage() {
        return message;
    }
}
